/*
 * Binds one day of the sign-in grid into item_user_sign: the day number formatted into
 * str_sign_days, the reward icon, a name chosen by day type, and a signed marker.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.SignBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

/**
 * @ClassName: MySignAdapter
 * @Description: 每日签到
 */
public class MySignAdapter extends BaseQuickAdapter<SignBean.RowsBean, BaseViewHolder> {

    public MySignAdapter(List<SignBean.RowsBean> data) {
        super(R.layout.item_user_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean.RowsBean item) {
        helper.setText(R.id.tv_sign_days, String.format(getContext().getString(R.string.str_sign_days), StringUtils.doNullStr0(item.getDay())));
        ImageView ivSign = helper.getView(R.id.iv_sign_icon);
        GlideUtils.loadImage(getContext(),item.getIcon(),ivSign);

        // Day types 3 and 2 show the str_sign_jxlb and str_sign_hhlb strings; any other type shows
        // "+" plus the coin value, so a coin of 10 shows "+10".
        if (item.getDayType() == 3) {
            helper.setText(R.id.tv_sign_name, getContext().getString(R.string.str_sign_jxlb));
        } else if (item.getDayType() == 2) {
            helper.setText(R.id.tv_sign_name, getContext().getString(R.string.str_sign_hhlb));
        } else {
            helper.setText(R.id.tv_sign_name, "+"+StringUtils.doNullStr0(item.getCoin()));
        }
        // setVisible(false) makes the marker invisible but keeps its space; both branches are set
        // because rows are reused for other days.
        if (item.isSigned()){
            helper.setVisible(R.id.iv_sign_signed,true);
        }else{
            helper.setVisible(R.id.iv_sign_signed,false);
        }

    }


}
