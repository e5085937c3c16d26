/*
 * Lists country names from CountryCodeBean rows, drawing the clicked one in the main content color
 * and the rest in the sub color.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.CountryCodeBean;

import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<CountryCodeBean.RowsBean, BaseViewHolder> {

    public CountryAdapter(List<CountryCodeBean.RowsBean> data) {
        super(R.layout.item_country, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryCodeBean.RowsBean item) {
        TextView tvCountry = helper.getView(R.id.item_tv_country);
        tvCountry.setText(item.getName());
        // The color follows the row's isClick flag at bind time, so a changed flag takes effect
        // only when that row is rebound.
        if(item.isClick()){
            tvCountry.setTextColor(ContextCompat.getColor(getContext(), R.color.content_main_color));
        }else {
            tvCountry.setTextColor(ContextCompat.getColor(getContext(), R.color.content_sub_color));
        }
    }
}
