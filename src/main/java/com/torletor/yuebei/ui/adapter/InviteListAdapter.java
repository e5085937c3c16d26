/*
 * Renders the invite ranking. Each row shows an avatar, the invited-people count, the reward and
 * the name, plus a rank badge chosen from the row's layout position. Positions 0 to 2 get medal
 * drawables and later positions get a printed number, so the displayed rank always follows list
 * order.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.InviteBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class InviteListAdapter extends BaseQuickAdapter<InviteBean.DataBean.RankListBean, BaseViewHolder> {

    public InviteListAdapter(List<InviteBean.DataBean.RankListBean> list) {
        super(R.layout.item_invite_list, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, InviteBean.DataBean.RankListBean item) {
        ImageView iv = helper.getView(R.id.iv_icon);
        GlideUtils.loadCircleImage(getContext(), item.getIcon(), iv);
        helper.setText(R.id.tv_num, StringUtils.doNullStr0(item.getTotalPeople()));
        helper.setText(R.id.tv_reward, StringUtils.doNullStr0(item.getDistributeCome()));
        helper.setText(R.id.tv_name, StringUtils.doNullStr0(item.getNickName()));
        TextView tvSort = helper.getView(R.id.tv_sort);
        // The text is cleared first so that a medal row reusing a recycled view does not keep a
        // number left from an earlier bind.
        tvSort.setText("");
        if (helper.getLayoutPosition() == 0) {
            // Each of the three top positions sets its own left drawable, which replaces any
            // drawable the recycled view carried.
            tvSort.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.icon_sort_1), null, null, null);
        } else if (helper.getLayoutPosition() == 1) {
            tvSort.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.icon_sort_2), null, null, null);
        } else if (helper.getLayoutPosition() == 2) {
            tvSort.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.icon_sort_3), null, null, null);
        } else {
            tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvSort.setText(String.valueOf(helper.getLayoutPosition() + 1));
        }


    }
}
