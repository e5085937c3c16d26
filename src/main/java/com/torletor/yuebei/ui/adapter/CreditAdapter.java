/*
 * Shows recharge options as a coin count and a price. The option whose id equals the stored
 * clickId gets the selected background and a theme-colored price; the rest get the unselected
 * look.
 */
package com.torletor.yuebei.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.CMeakBean;
import com.torletor.yuebei.utils.AmountUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

public class CreditAdapter extends BaseQuickAdapter<CMeakBean.RowsBean, BaseViewHolder> {

    /**
     * This holds an item id and is compared against each row's id, not its list position. It
     * starts at 0, so a row with id 0 is highlighted until setClickPosition is called.
     */
    private int clickId;

    /**
     * This method only stores the id; rows repaint with the new highlight after the caller
     * notifies the adapter.
     */
    public void setClickPosition(int id) {
        this.clickId = id;
    }

    public CreditAdapter(List<CMeakBean.RowsBean> data) {
        super(R.layout.item_wallet_credit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CMeakBean.RowsBean item) {
        helper.setText(R.id.tv_credit_gold, StringUtils.doNullStr(item.getCnum()) );
        // The cost number is turned into a string and passed through AmountUtils.changeF2Y, then
        // prefixed with the escaped sign.
        helper.setText(R.id.tv_credit_money, "\uffe5"+ AmountUtils.changeF2Y(String.valueOf(item.getCost())));

        if(clickId == item.getId()){
            helper.setBackgroundResource(R.id.item_ll_wallet, R.drawable.recharge_selected_bg);
            helper.setTextColor(R.id.tv_credit_money, ContextCompat.getColor(getContext(),R.color.theme_color));
        }else {
            helper.setBackgroundResource(R.id.item_ll_wallet, R.drawable.recharge_unselected_bg);
            helper.setTextColor(R.id.tv_credit_money, ContextCompat.getColor(getContext(),R.color.content_sub_color));
        }
    }


}
