/*
 * Binds pageable system messages with a time, formatted content, an optional image and an optional
 * detail link. Views are shown or hidden in both branches on every bind, so a recycled row does
 * not keep another message's image or link. The detail link opens IntentUtil.toHomeSubActivity for
 * the row's toUserId.
 */
package com.torletor.yuebei.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.entity.MsgSysBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class MsgSysAdapter extends BaseQuickAdapter<MsgSysBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    public MsgSysAdapter(List<MsgSysBean.RowsBean> list) {
        super(R.layout.item_msg_sys, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgSysBean.RowsBean rowsBean) {
        // Any exception while setting the time is ignored, and the time view keeps its previous
        // text.
        try {
            helper.setText(R.id.tv_msg_sys_time, rowsBean.getCreateTime());
        } catch (Exception e) {

        }
        // Content goes through StringUtils.formatLine before it is displayed.
        helper.setText(R.id.tv_msg_sys_content, StringUtils.formatLine(rowsBean.getContent()));
        if (!StringUtils.isEmpty(rowsBean.getMsgImg())) {
            ImageView iv = helper.getView(R.id.iv_msg_sys);
            iv.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(getContext(), rowsBean.getMsgImg(), iv);
        } else {
            ImageView iv = helper.getView(R.id.iv_msg_sys);
            iv.setVisibility(View.GONE);
        }
        TextView tvDetail = helper.getView(R.id.tv_msg_sys_detail);
        if (!StringUtils.isEmpty(rowsBean.getToUserId())) {
            tvDetail.setVisibility(View.VISIBLE);
            // A fresh listener is set on each bind and captures this row's rowsBean, so a recycled
            // view opens the right user.
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.toHomeSubActivity(getContext(), rowsBean.getToUserId());
                }
            });
        } else {
            // An empty toUserId hides the link, but the listener from an earlier bind stays
            // attached to the hidden view.
            tvDetail.setVisibility(View.GONE);
        }
    }


}
