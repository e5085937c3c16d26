/*
 * Binds each talent entry to an item_home_talent row: its icon, title, a formatted total count,
 * the gift name with its quantity, and a cost worked out from unit price and quantity.
 * BaseQuickAdapter calls convert once for each row it binds.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.UserDataBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class HomeTalentAdapter extends BaseQuickAdapter<UserDataBean.DataBean.TalentList, BaseViewHolder> {


    public HomeTalentAdapter(List<UserDataBean.DataBean.TalentList> list) {
        super(R.layout.item_home_talent, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserDataBean.DataBean.TalentList item) {
        // The icon load is skipped when the icon is null, and no placeholder is set, so the
        // ImageView is left as it was.
        if (item.getIcon() != null) {
            GlideUtils.loadImage(getContext(), item.getIcon(), (ImageView) helper.findView(R.id.item_iv_talent));
        }
        helper.setText(R.id.item_tv_talent_title, StringUtils.doNullStr(item.getTitle()));
        helper.setText(R.id.item_tv_talent_num, String.format(getContext().getString(R.string.str_talent_num), StringUtils.doNullStr0(item.getTotalNum())));
        helper.setText(R.id.item_tv_talent_name, new StringBuffer().append(StringUtils.doNullStr(item.getGiftName())).append("x").append(StringUtils.doNullStr0(item.getNum())).toString());
        // Cost is unit price times quantity. For example, price 20 and num 3 give 60, and the
        // money string is appended after it.
        int price = item.getPrice() * item.getNum();
        helper.setText(R.id.item_tv_talent_cost, new StringBuffer().append(StringUtils.doNullStr0(price)).append(getContext().getString(R.string.money)).toString());
    }


}
