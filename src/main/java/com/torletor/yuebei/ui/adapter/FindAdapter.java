/*
 * Binds user search results into item_find_result: VIP badge, age tag coloured by gender, rich and
 * star level tags, name, signature, busy status and circular avatar. Level strings drive both the
 * tag visibility and the numeric values given to Label.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.entity.FindBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class FindAdapter extends BaseQuickAdapter<FindBean.DataBean, BaseViewHolder> {

    public FindAdapter(List<FindBean.DataBean> data) {
        super(R.layout.item_find_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindBean.DataBean bean) {
        // Calling setGone with false shows the badge. It appears only when the VIP flag reads "1".
        if (StringUtils.doNullStr0(bean.getIsVip()).equals("1")) {
            helper.setGone(R.id.iv_pal_id_card, false);
        } else {
            helper.setGone(R.id.iv_pal_id_card, true);
        }
        TextView tvAge = helper.getView(R.id.tv_home_user_age);
        tvAge.setText(StringUtils.doNullStr0(bean.getAge()));

        // Only gender 1 gets the male background; every other value gets the female one.
        if (bean.getGender() == 1) {
            tvAge.setBackground(getContext().getDrawable(R.drawable.ic_home_bg_man));
        } else {
            tvAge.setBackground(getContext().getDrawable(R.drawable.ic_home_bg_woman));
        }

        // An empty or "0" rich level hides its tag; any other value is shown as text, and
        // Label.setRichLevel below also receives it as a number.
        if (StringUtils.isEmpty(bean.getRichLevel()) || bean.getRichLevel().equals("0")) {
            helper.setGone(R.id.tv_home_user_rich, true);
        } else {
            helper.setGone(R.id.tv_home_user_rich, false);
            helper.setText(R.id.tv_home_user_rich, StringUtils.doNullStr0(bean.getRichLevel()));
        }

        // Star level follows the same rule: empty or "0" hides the tag.
        if (StringUtils.isEmpty(bean.getStarLevel()) || bean.getStarLevel().equals("0")) {
            helper.setGone(R.id.tv_home_user_star, true);
        } else {
            helper.setGone(R.id.tv_home_user_star, false);
            helper.setText(R.id.tv_home_user_star, StringUtils.doNullStr0(bean.getStarLevel()));
        }
        helper.setText(R.id.tv_home_user_name, StringUtils.doNullStr(bean.getUser()));
        helper.setText(R.id.tv_home_user_signature, StringUtils.doNullStr(bean.getSignature()));

        TextView tvLine = helper.getView(R.id.tv_home_user_line);
        // Label.getBusyStatus receives the line view and the business status code, and applies the
        // status to that view.
        Label.getBusyStatus(tvLine, bean.getBusinessStatus());
        // 等级为空时按 0 处理
        Label.setKingLevel((ImageView) helper.getView(R.id.iv_king_level), StringUtils.isEmpty(bean.getStarLevel()) ? 0 : Integer.parseInt(bean.getStarLevel()));
        // Here the level strings are parsed with Integer.parseInt, so they must be numeric; the
        // star level also sets the king-level icon.
        Label.setRichLevel(getContext(), (TextView) helper.getView(R.id.tv_home_user_rich), StringUtils.isEmpty(bean.getRichLevel()) ? 0 : Integer.parseInt(bean.getRichLevel()));

        ImageView ivAvatar = helper.getView(R.id.iv_home_user_icon);
        GlideUtils.loadCircleImage(getContext(), StringUtils.doNullStr(bean.getIcon()), ivAvatar);
    }
}
