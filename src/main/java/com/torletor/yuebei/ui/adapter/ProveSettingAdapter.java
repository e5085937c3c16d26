/*
 * Shows a list of text options with one row marked as chosen by its position. The chosen position
 * starts at 0 and changes only through setClickPosition.
 */
package com.torletor.yuebei.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;

import java.util.List;

public class ProveSettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    //选中的位置
    private int clickId = 0;

    public ProveSettingAdapter(List<String> data) {
        super(R.layout.item_prove_setting, data);
    }

    /**
     * Only stores the position. Rows change their icon when they are bound again, so the caller
     * has to refresh the list afterwards.
     */
    public void setClickPosition(int position) {
        this.clickId = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        int pos = holder.getAdapterPosition();
        // With position 2 chosen, row 2 shows the chosen icon and every other row the unchosen
        // one. A position outside the list marks no row.
        if (pos == clickId) {
            holder.setImageResource(R.id.iv_prove_setting_choose, R.drawable.ic_register_choose);
        } else {
            holder.setImageResource(R.id.iv_prove_setting_choose, R.drawable.ic_register_unchoose);
        }
        holder.setText(R.id.tv_prove_setting_numb, item);
    }
}
