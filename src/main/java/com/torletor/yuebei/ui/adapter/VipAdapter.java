/*
 * Binds membership plans into a selectable list. Each row shows the title, the sale price and the
 * struck-through original price formatted by AmountUtils.changeF2Y, a saving label when the two
 * differ, and a per-day price. The row whose id equals the one passed to setClickPosition gets the
 * selected background. The setter does not notify the adapter, so the change shows only when rows
 * are rebound.
 */
package com.torletor.yuebei.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.VipBean;
import com.torletor.yuebei.utils.AmountUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipBean.RowsBean, BaseViewHolder> {
    private String clickId = "";

    public VipAdapter(List<VipBean.RowsBean> data) {
        super(R.layout.item_member, data);
    }

    /**
     * Takes a plan id, which is compared with each item's getId, not a list position.
     */
    public void setClickPosition(String positon) {
        this.clickId = positon;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean.RowsBean item) {
        int price = item.getPricingCost();
        int originPrice = item.getOriginalCost();
        helper.setText(R.id.item_tv_member_title, StringUtils.doNullStr(item.getTitle()));
        helper.setText(R.id.item_tv_member_price, String.format("￥%s", AmountUtils.changeF2Y(String.valueOf(price))));
        helper.setText(R.id.item_tv_member_ori_price, String.format("原价%s元", AmountUtils.changeF2Y(String.valueOf(originPrice))));
        TextView tvOriPrice = helper.getView(R.id.item_tv_member_ori_price);
        tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The saving is originPrice minus price, formatted like the prices. With no discount, both
        // the original price and the saving are made invisible, which keeps their space.
        if (price != originPrice) {
            helper.setText(R.id.tv_save, String.format("立省%s元", AmountUtils.changeF2Y(String.valueOf(originPrice - price))));
            helper.setVisible(R.id.tv_save,true);
        } else {
            helper.setVisible(R.id.item_tv_member_ori_price,false);
            helper.setVisible(R.id.tv_save,false);
        }
        helper.setText(R.id.item_tv_member_day_price, String.format("%s元/天", division(price, item.getValidity())));
        if (clickId.equals(item.getId())) {
            helper.getView(R.id.item_member_base).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.recharge_selected_bg));
        } else {
            helper.getView(R.id.item_member_base).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.recharge_unselected_bg));
        }
    }

    /**
     * Per-day price: price divided by validity and then by 100, shown with one decimal. For
     * example, 3000 over 30 days gives 1.0. A validity of 0 yields Infinity or NaN from float
     * division, not an exception.
     */
    public static String division(int price, int validity) {
        float x = ((float) price) / ((float) validity) / 100;
        DecimalFormat df = new DecimalFormat("0.0");//设置保留位数
        return df.format(x);
    }
}
