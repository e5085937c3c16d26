/*
 * Binds user rows into list items in one of two layouts, picked by the type given at construction.
 * Type 2 fills VIP, levels, busy status, last-active time and city. Any other type fills distance,
 * coin price and an age-and-career line. Both paths then set name, signature, the gender badge and
 * the round avatar, which opens a large image when tapped. Views are set on each bind because
 * BaseQuickAdapter reuses holders across rows, so one user's state must not show on the next.
 */
package com.torletor.yuebei.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.entity.UserBean;
import com.torletor.yuebei.utils.CareerUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.TimeUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class HomeAdapter extends BaseQuickAdapter<UserBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read in convert: 2 selects the profile-style branch, and every other value selects the
     * distance-and-price branch.
     */
    private int type = 0;

    public HomeAdapter(int layoutResId, List<UserBean.RowsBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public HomeAdapter(List<UserBean.RowsBean> data, int type) {
        super(R.layout.item_home_user, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBean.RowsBean bean) {
        if (type != 2) {
            // Shown here for types other than 2, but the gender block below runs later and hides
            // it again for gender 1.
            holder.setVisible(R.id.iv_king_level, true);
            holder.setText(R.id.tv_home_user_far, StringUtils.doNullStr0(bean.getDistance()) + "km");
            holder.setText(R.id.tv_home_user_price, new StringBuffer().append(StringUtils.doNullStr(bean.getCoin())).append(getContext().getString(R.string.money)).toString());
            // Built as the age text, then a bar and the career text. For example, age 25 gives
            // "25" plus the age string, then "|" and the career text; a null age makes the line
            // start with the bar.
            String info = "";
            if (bean.getAge() != null) {
                info = bean.getAge() + getContext().getString(R.string.age);
            }
            if (bean.getCareer() != null) {
                info = info + "|" + CareerUtils.changeCareerToString(bean.getCareer());
            }
            holder.setText(R.id.tv_home_user_detailed, info);
        } else {
            // Only the exact string "1" shows the card icon; every other value hides it.
            if (StringUtils.doNullStr0(bean.getIsVip()).equals("1")) {
                holder.setGone(R.id.iv_pal_id_card, false);
            } else {
                holder.setGone(R.id.iv_pal_id_card, true);
            }
            holder.setText(R.id.tv_home_user_age, StringUtils.doNullStr0(bean.getAge()));
            TextView tv_home_user_rich = holder.getView(R.id.tv_home_user_rich);
            Label.setKingLevel(holder.getView(R.id.iv_king_level), bean.getStarLevel());
            Label.setRichLevel(getContext(), tv_home_user_rich, bean.getRichLevel());
            Label.getBusyStatus(holder.getView(R.id.tv_home_user_line), bean.getBussinessStatus());
            // The last-active text is written only when a time is present, and an empty value
            // clears the view's text.
            if (!StringUtils.isEmpty(bean.getLastActiveTIme())) {
                holder.setText(R.id.tv_home_user_last_time, new StringBuffer().append(getContext().getString(R.string.home_page_zuijin)).append(TimeUtils.getTimeDistanceBack(getContext(), bean.getLastActiveTIme())).toString());
            } else {
                holder.setText(R.id.tv_home_user_last_time, "");
            }

            // Split on "[|]" because a bare | is regex alternation. For "A|B" the city view gets
            // "B"; a value with no bar makes the view visible without setting its text here.
            if (bean.getGeography() != null) {
                holder.setVisible(R.id.tv_home_user_city, true);
                if (bean.getGeography().contains("|")) {
                    String[] address = bean.getGeography().split("[|]");
                    if (address.length > 1) {
                        if (address[1] != null) {
                            holder.setText(R.id.tv_home_user_city, StringUtils.doNullStr(address[1]));
                        }
                    }
                }
            } else {
                holder.setGone(R.id.tv_home_user_city, true);
            }
        }

        holder.setText(R.id.tv_home_user_name, StringUtils.doNullStr(bean.getUser()));
        // Falls back to the null_data_4 string when the signature is empty after doNullStr.
        holder.setText(R.id.tv_home_user_signature, StringUtils.isEmpty(StringUtils.doNullStr(bean.getSignature())) ? getContext().getString(R.string.null_data_4) : bean.getSignature());
        TextView tv_home_user_sex = holder.getView(R.id.tv_home_user_sex);
        tv_home_user_sex.setText(StringUtils.doNullStr0(bean.getAge()));
        // Reset to visible because a reused holder may still be GONE from a row whose gender was
        // neither 1 nor 2.
        tv_home_user_sex.setVisibility(View.VISIBLE);
        // Gender 1 gets the man drawable as both left icon and background and hides the level
        // icon. Gender 2 gets the woman drawables, and any other value hides the badge.
        if (bean.getGender() == 1) {
            tv_home_user_sex.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_home_bg_man), null, null, null);
            tv_home_user_sex.setBackgroundResource(R.drawable.ic_home_bg_man);
            holder.setVisible(R.id.iv_king_level, false);
        } else if (bean.getGender() == 2) {
            tv_home_user_sex.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_home_page_woman), null, null, null);
            tv_home_user_sex.setBackgroundResource(R.drawable.ic_home_bg_woman);
        } else {
            tv_home_user_sex.setVisibility(View.GONE);
        }

        ImageView iv_home_user_icon = holder.getView(R.id.iv_home_user_icon);
        GlideUtils.loadCircleImage(getContext(), StringUtils.doNullStr(bean.getIcon()), iv_home_user_icon);
        // The click passes the raw icon value, not the doNullStr form used for loading.
        iv_home_user_icon.setOnClickListener(v -> IntentUtil.showBigImageActivity(getContext(), 0, bean.getIcon()));

    }
}
