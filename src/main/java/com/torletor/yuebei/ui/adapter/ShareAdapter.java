/*
 * Lists share records in a layout chosen by the caller, with load-more support. Name and time fall
 * back through doNullStr. Money and profit are divided by 100 before display, so a stored 1500
 * shows as 15.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.ShareRecordBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

/**
 * describe:分享
 */
public class ShareAdapter extends BaseQuickAdapter<ShareRecordBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    public ShareAdapter(int layoutResId, List<ShareRecordBean.RowsBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareRecordBean.RowsBean bean) {
        holder.setText(R.id.tv_share_record_name, StringUtils.doNullStr(bean.getUser()));
        holder.setText(R.id.tv_Share_record_time, StringUtils.doNullStr(bean.getCreateTime()));
        // The division happens before doNullStr0, so the helper sees the scaled value, not the raw
        // one.
        holder.setText(R.id.tv_share_record_money, StringUtils.doNullStr0(bean.getMoney()/100));
        holder.setText(R.id.tv_share_record_profit, StringUtils.doNullStr0(bean.getProfit()/100));
    }
}
