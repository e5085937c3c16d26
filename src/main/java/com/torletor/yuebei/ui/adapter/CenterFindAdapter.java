/*
 * Binds one row per country: the country name and its flag drawable, then up to two users of that
 * country in fixed slots. Each slot shows an avatar, a name, a call-type icon and a price. Both
 * slots are hidden at the start of every bind and shown again only for the users present, so a
 * recycled row never keeps another country's user. Users after the second in the nested list are
 * not shown.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.entity.CenterFindBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class CenterFindAdapter extends BaseQuickAdapter<CenterFindBean.RowsBean, BaseViewHolder> {

    public CenterFindAdapter(List<CenterFindBean.RowsBean> CenterFindItem) {
        super(R.layout.item_center_find, CenterFindItem);
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterFindBean.RowsBean item) {
        //国家
        TextView tvCountry = helper.getView(R.id.item_tv_center_find_country);
        tvCountry.setText(Label.getCountry(getContext(), item.getNationality()));
        Label.setCountryDrawbles(getContext(), tvCountry, item.getNationality());

        //获取该国家下的用户头像详细个人信息
        helper.setVisible(R.id.item_fl_center_find1, false);
        helper.setVisible(R.id.item_fl_center_find2, false);
        // With an empty user list both slots stay hidden, and with one user only slot 1 is shown.
        // The loop walks the whole list, but only indices 0 and 1 write to views.
        for (int i = 0; i < item.getRows().size(); i++) {
            CenterFindBean.RowsBean.RowsBeanT tempItem = item.getRows().get(i);
            if (i == 0) {
                helper.setVisible(R.id.item_fl_center_find1, true);
                //点播的用户头像
                ImageView ivIcon1 = helper.getView(R.id.item_iv_center_find_icon1);
                GlideUtils.loadImage(getContext(), tempItem.getIcon(), ivIcon1);
                //点播的用户名称
                helper.setText(R.id.item_tv_center_find_name1, tempItem.getUser());
                //点播的用户价格、图标
                int temp = 0;
                // Video takes priority over voice here, the reverse of the order adapters. With
                // neither enabled, the price shows 0 and no icon is set in this bind.
                if (tempItem.getCanVideo() == 1) {
                    temp = tempItem.getVideoCost();
                    helper.setImageResource(R.id.item_iv_center_find_audio1, R.drawable.icon_call_video);
                } else if (tempItem.getCanVoice() == 1) {
                    temp = tempItem.getVoiceCost();
                    helper.setImageResource(R.id.item_iv_center_find_audio1, R.drawable.icon_call_voice);
                }
                // The price text joins the cost, the money string and the audio-cost string, e.g.
                // a video cost of 30 starts with "30".
                helper.setText(R.id.item_tv_center_find_country1, new StringBuffer().append(StringUtils.doNullStr0(temp)).append(getContext().getString(R.string.money)).append(getContext().getString(R.string.orders_audio_cost)).toString());
            }
            // Slot 2 repeats slot 1's binding for the second user, using the second set of view
            // ids.
            if (i == 1) {
                helper.setVisible(R.id.item_fl_center_find2, true);
                //点播的用户头像
                ImageView ivIcon2 = helper.getView(R.id.item_iv_center_find_icon2);
                GlideUtils.loadImage(getContext(), tempItem.getIcon(), ivIcon2);
                //点播的用户名称
                helper.setText(R.id.item_tv_center_find_name2, tempItem.getUser());
                //点播的用户价格、图标
                int temp = 0;
                if (tempItem.getCanVideo() == 1) {
                    temp = tempItem.getVideoCost();
                    helper.setImageResource(R.id.item_iv_center_find_audio2, R.drawable.icon_call_video);
                } else if (tempItem.getCanVoice() == 1) {
                    temp = tempItem.getVoiceCost();
                    helper.setImageResource(R.id.item_iv_center_find_audio2, R.drawable.icon_call_voice);
                }
                helper.setText(R.id.item_tv_center_find_country2, new StringBuffer().append(StringUtils.doNullStr0(temp)).append(getContext().getString(R.string.money)).append(getContext().getString(R.string.orders_audio_cost)).toString());
            }
        }

    }
}
