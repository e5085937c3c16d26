/*
 * Binds rows comparing what non-members and VIP members get. Each row has a title and two cells,
 * each bound from an optional Result. A null Result hides its cell with setGone; otherwise the
 * cell shows the Result's content text.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.VipDiff;

import java.util.List;

public class VipDiffAdapter extends BaseQuickAdapter<VipDiff, BaseViewHolder> {
    public VipDiffAdapter(List<VipDiff> data) {
        super(R.layout.item_vip_diff, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipDiff item) {
        helper.setText(R.id.item_tv_title, item.getTitle());
        VipDiff.Result noVipResult = item.getNoVipResult();
        if (noVipResult == null) {
            helper.setGone(R.id.item_fl_novip,true);
        } else {
            helper.setGone(R.id.item_fl_novip,false);
            TextView tvNovip = helper.getView(R.id.item_tv_novip);
            tvNovip.setText(noVipResult.getContent());
            // Icon 0 means text only: the drawable is cleared so a recycled cell loses an earlier
            // icon, and the text is set to 11 sp. A non-zero icon is a drawable resource shown
            // above the text at 13 sp.
            if (noVipResult.getIcon() == 0) {
                tvNovip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvNovip.setTextSize(11);
            } else {
                tvNovip.setTextSize(13);
                tvNovip.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(noVipResult.getIcon()), null, null);
            }
        }
        VipDiff.Result vipResult = item.getVipResult();
        if (vipResult == null) {
            // The member cell follows the same rules as the non-member cell above.
            helper.setGone(R.id.item_fl_vip,true);
        } else {
            helper.setGone(R.id.item_fl_vip,false);
            TextView tvVip = helper.getView(R.id.item_tv_vip);
            tvVip.setText(vipResult.getContent());
            if (vipResult.getIcon() == 0) {
                tvVip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvVip.setTextSize(11);
            } else {
                tvVip.setTextSize(13);
                tvVip.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(vipResult.getIcon()), null, null);
            }
        }
    }
}
