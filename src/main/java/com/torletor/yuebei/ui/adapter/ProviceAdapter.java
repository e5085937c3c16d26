/*
 * Shows each CityBean's name and highlights the selected ones with the theme color; the selection
 * itself is kept in the beans.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.CityBean;

import java.util.List;

public class ProviceAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public ProviceAdapter(List<CityBean> data) {
        super(R.layout.item_provice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean cityBean) {
        TextView textView = holder.getView(R.id.text_view);
        textView.setText(cityBean.name);
        if (cityBean.isSelected) {
            textView.setBackgroundResource(R.color.theme_color);
        } else {
            // Resource 0 removes the background, so a recycled row that was highlighted for
            // another city loses its highlight.
            textView.setBackgroundResource(0);
        }
    }
}
