/*
 * Fills item_attention cards from followed-user rows, each showing the user's name, a round avatar
 * and a time line. It implements the load-more module so the owning list can append further pages.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.AttentionBean;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class AttentionAdapter extends BaseQuickAdapter<AttentionBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    public AttentionAdapter(List<AttentionBean.RowsBean> data) {
        super(R.layout.item_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AttentionBean.RowsBean item) {

        baseViewHolder.setText(R.id.item_tv_attention_name, item.getUser());
        // The time line is the localized prefix string followed directly by the raw like time,
        // with no separator between them.
        baseViewHolder.setText(R.id.item_tv_attention_time, getContext().getString(R.string.str_attention_time)+item.getLikeTime());
        GlideUtils.loadCircleImage(getContext(), item.getIcon(), baseViewHolder.getView(R.id.item_iv_attention_icon));

    }
}
