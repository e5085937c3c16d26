/*
 * Lists CityBean names in item_provice rows, drawing the selected city in the theme color and the
 * others in the main content color.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.CityBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public CityAdapter(List<CityBean> data) {
        super(R.layout.item_provice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        TextView textView = helper.getView(R.id.text_view);
        textView.setText(item.name);

        // isSelected is read on every bind, so after changing it the caller must notify the
        // adapter for the color to update.
        if (item.isSelected) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.content_main_color));
        }
    }
}
