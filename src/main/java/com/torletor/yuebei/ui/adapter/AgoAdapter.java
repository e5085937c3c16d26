/*
 * Fills item_main_jiaoyou cards from video order rows. Each card has a background and a round
 * avatar, both from the same icon, plus the name, a country label, a status badge, a gender icon
 * with the age, and an optional video icon. It implements the list library's load-more module so
 * the owning list can page in more rows. releaseVideo calls the player class's static release-all,
 * so its effect is not limited to rows of this list.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.entity.VideoOrdersBean;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.JZVideoPlayerVideo;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class AgoAdapter extends BaseQuickAdapter<VideoOrdersBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    public AgoAdapter(List<VideoOrdersBean.RowsBean> data) {
        super(R.layout.item_main_jiaoyou, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoOrdersBean.RowsBean item) {
        GlideUtils.loadImage(getContext(), item.getIcon(), baseViewHolder.getView(R.id.item_iv_jy_bg));
        GlideUtils.loadCircleImage(getContext(), item.getIcon(), baseViewHolder.getView(R.id.item_iv_jy_small_icon));
        baseViewHolder.setText(R.id.item_tv_jy_name, item.getUser());
        // Nationality goes through doNullStr before Label.getCountry maps it to the displayed
        // country text.
        baseViewHolder.setText(R.id.item_tv_jy_conuntry, Label.getCountry(getContext(), StringUtils.doNullStr(item.getNationality())));
        // Status 1 picks the online badge, 2 the busy badge, and any other value the offline
        // badge.
        if (item.getBussinessStatus() == 1) {
            baseViewHolder.setImageResource(R.id.item_iv_jy_line, R.drawable.ic_home_online_small);
        } else if (item.getBussinessStatus() == 2) {
            baseViewHolder.setImageResource(R.id.item_iv_jy_line, R.drawable.ic_home_busy_small);
        } else {
            baseViewHolder.setImageResource(R.id.item_iv_jy_line, R.drawable.ic_home_offline_small);
        }

        TextView sexView = baseViewHolder.getView(R.id.item_tv_jy_sex);
        // Only gender 1 gets the man icon; every other value shows the woman icon.
        if (item.getGender() == 1) {
            sexView.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_rc_voip_man), null, null, null);
        } else {
            sexView.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.ic_rc_voip_woman), null, null, null);
        }
        // The age text is followed by a middle dot.
        sexView.setText(StringUtils.doNullStr0(item.getAge()) + "·");

        // Both branches set visibility because a recycled card keeps the previous row's state, so
        // a hidden icon must be shown again explicitly.
        if (item.getCanVideo() == 1) {
            baseViewHolder.setVisible(R.id.item_iv_jy_audio, true);
            baseViewHolder.setImageResource(R.id.item_iv_jy_audio, R.drawable.ic_ago_video);
        } else {
            baseViewHolder.setVisible(R.id.item_iv_jy_audio, false);
        }


    }

    public void releaseVideo() {
        try {
            JZVideoPlayerVideo.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
