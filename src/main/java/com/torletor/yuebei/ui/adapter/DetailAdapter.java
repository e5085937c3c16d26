/*
 * Binds wallet detail rows into the item_wallet_detail layout, showing each entry's time, title
 * and coin amount, and implements LoadMoreModule so later pages can be appended to the same list.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.DetailBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<DetailBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    private int queryType=1;

    public DetailAdapter(List<DetailBean.RowsBean> list,int qType) {
        super(R.layout.item_wallet_detail, list);
        queryType=qType;
    }

    /**
     * Fills only the three text views, each value passed through StringUtils.doNullStr; nothing
     * else in the row is changed, so no per-row reset is needed.
     */
    @Override
    protected void convert(BaseViewHolder holder, DetailBean.RowsBean bean) {
        holder.setText(R.id.tv_wallet_time, StringUtils.doNullStr(bean.getCreateTime()));
        holder.setText(R.id.tv_wallet_top_tip, StringUtils.doNullStr(bean.getTitle()));
        holder.setText(R.id.tv_wallet_earnings_money, StringUtils.doNullStr(bean.getCoinNum()));
    }
}
