/*
 * Shows call records as seen by the current user. The avatar, name and duration prefix come from
 * either the user* or the toUser* fields, depending on who the record's userId is. Orders with
 * orderStatus 2 show a duration, and other orders show an end status through Label.getCallStatus.
 * A review button appears only for orderStatus 2 records whose commStatus is not 1.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.ui.entity.RecordBean;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.TimeUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class MessageRecordAdapter extends BaseQuickAdapter<RecordBean.RowsBean, BaseViewHolder> implements LoadMoreModule {


    public MessageRecordAdapter(List<RecordBean.RowsBean> list) {

        super(R.layout.item_message_record, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, RecordBean.RowsBean item) {
        // The userId must be non-null, because equals is called on it. An id other than the
        // current IM id selects the user* fields and the str_times_send prefix; otherwise the
        // toUser* fields and str_times_receive are used.
        if (!item.getUserId().equals(IMManager.getInstance().getCurrentId())) {
            GlideUtils.loadCircleImage(getContext(), item.getUserIcon(), (ImageView) helper.getView(R.id.iv_message_record_head));
            helper.setText(R.id.tv_message_record_name, item.getUserName());
            if (item.getOrderStatus() == 2) {
                // continueTime is parsed as an int and turned into text by TimeUtils.GetMinutes.
                // Any parse failure is swallowed, and the duration view keeps its previous text.
                try {
                    String time = TimeUtils.GetMinutes(Integer.parseInt(StringUtils.doNullStr0(item.getContinueTime())));
                    helper.setText(R.id.tv_message_record_long, new StringBuffer().append(getContext().getString(R.string.str_times_send)).append(time).toString());
                } catch (Exception e) {

                }

            } else {
                // Non-completed orders delegate both the text and its styling to
                // Label.getCallStatus, based on endStatus.
                Label.getCallStatus((TextView) helper.getView(R.id.tv_message_record_long), item.getEndStatus());
            }
        } else {
            GlideUtils.loadCircleImage(getContext(), item.getToUserIcon(), (ImageView) helper.getView(R.id.iv_message_record_head));
            helper.setText(R.id.tv_message_record_name, item.getToUserName());
            if (item.getOrderStatus() == 2) {
                try {
                    String time = TimeUtils.GetMinutes(Integer.parseInt(StringUtils.doNullStr0(item.getContinueTime())));
                    helper.setText(R.id.tv_message_record_long, new StringBuffer().append(getContext().getString(R.string.str_times_receive)).append(time).toString());
                } catch (Exception e) {

                }

            } else {
                Label.getCallStatus((TextView) helper.getView(R.id.tv_message_record_long), item.getEndStatus());
            }
        }
        // Without a createTime the time view is not set, so it keeps whatever it showed before.
        if (item.getCreateTime() != null) {
            helper.setText(R.id.tv_message_record_time, TimeUtils.getTimeDistanceBack(getContext(), item.getCreateTime()));

        }

        // 评价按钮仅在 orderStatus 为 2 且 commStatus 不为 1 时显示
        if (item.getCommStatus() != 1 && item.getOrderStatus() == 2) {
            helper.setGone(R.id.btn_message_record, false);
        } else {
            helper.setGone(R.id.btn_message_record, true);
        }
    }


}
