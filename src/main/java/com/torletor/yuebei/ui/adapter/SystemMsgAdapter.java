/*
 * Fills each system-message row with a title, content, time and a circular logo. Content and time
 * pass through doNullStr, while the title is set as given.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.SystemMsgBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

/**
 * describe:系统消息
 */

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean.RowsBean, BaseViewHolder> {

    public SystemMsgAdapter(List<SystemMsgBean.RowsBean> data) {
        super(R.layout.item_system_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMsgBean.RowsBean bean) {
        holder.setText(R.id.tv_msg_title, bean.getTitle());
        holder.setText(R.id.tv_message_visit_content, StringUtils.doNullStr(bean.getContent()));
        holder.setText(R.id.tv_msg_time, StringUtils.doNullStr(bean.getCreateTime()));

        ImageView imageView = holder.getView(R.id.iv_msg);
        // The logo is cropped to a circle by the shared helper, so the source image needs no
        // special shape.
        GlideUtils.loadCircleImage(getContext(), bean.getLogo(), imageView);
    }
}
