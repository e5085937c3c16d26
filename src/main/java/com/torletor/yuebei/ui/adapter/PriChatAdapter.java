/*
 * Fills each paged row with an avatar, name, busy status, call price, country, gender and age
 * badge, and a preview video player. The price comes from the video cost when video is allowed,
 * otherwise from the voice cost, and the price block is hidden when neither is allowed. The video
 * field is a comma-separated list of URLs; the first non-empty one is wired to the GSY player, and
 * only the row at position 0 starts playing during bind. LoadMoreModule lets the adapter take part
 * in the library's paged loading.
 */
package com.torletor.yuebei.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.entity.VideoOrdersBean;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.multiVideo.SampleCoverVideo;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class PriChatAdapter extends BaseQuickAdapter<VideoOrdersBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passed as the play tag so the player library can tell this list's players from others.
     */
    public static final String TAG = "PriChatAdapter";
    /**
     * Rebuilt on every bind that has a video, so it holds only the most recent row's options.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public PriChatAdapter(List<VideoOrdersBean.RowsBean> data) {
        super(R.layout.item_pri_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoOrdersBean.RowsBean rowsBean) {
        ImageView ivIcon = holder.getView(R.id.item_iv_pri_chat_icon);
        GlideUtils.loadImage(getContext(), rowsBean.getIcon(), ivIcon);
        holder.setText(R.id.item_tv_pri_chat_name, rowsBean.getUser());
        TextView tvStatus = holder.getView(R.id.item_tv_pri_chat_status);
        Label.getBusyStatus(tvStatus, rowsBean.getBussinessStatus());

        // Shown first so that a reused row which earlier hid the price block shows it again.
        holder.setVisible(R.id.fl_item_cost,true);
        // Video is checked before voice, so a row allowing both shows the video price and icon.
        // Example: a video cost of 20 gives "20" followed by the money and cost strings from
        // resources.
        if(rowsBean.getCanVideo()==1){
            StringBuffer sB=new StringBuffer();
            sB.append(StringUtils.doNullStr0(rowsBean.getVideoCost())).append(getContext().getString(R.string.money)).append(getContext().getString(R.string.orders_audio_cost));
            holder.setText(R.id.item_tv_pri_chat_cost,sB.toString());
            ImageView ivCostType = holder.getView(R.id.item_iv_pri_chat_cost);
            ivCostType.setImageDrawable(getContext().getDrawable(R.drawable.icon_call_video));
        }else if(rowsBean.getCanVoice()==1){
            StringBuffer sB=new StringBuffer();
            sB.append(StringUtils.doNullStr0(rowsBean.getVoiceCost())).append(getContext().getString(R.string.money)).append(getContext().getString(R.string.orders_audio_cost));
            holder.setText(R.id.item_tv_pri_chat_cost,sB.toString());
            ImageView ivCostType = holder.getView(R.id.item_iv_pri_chat_cost);
            ivCostType.setImageDrawable(getContext().getDrawable(R.drawable.icon_call_voice));
        }else {
            holder.setGone(R.id.fl_item_cost,true);
        }

        String addr = rowsBean.getNationality();
        // An empty nationality clears the text so a recycled row does not keep another user's
        // country.
        if (!StringUtils.isEmpty(addr)) {
            TextView tvCountry = holder.getView(R.id.item_tv_pri_chat_country);
            tvCountry.setText(Label.getCountry(getContext(), addr));
        } else {
            holder.setText(R.id.item_tv_pri_chat_country, "");
        }

        TextView tvSex = holder.getView(R.id.item_tv_pri_chat_sex);

        // Only gender 1 gets the first background; any other value, including 0, gets the second.
        if (rowsBean.getGender() == 1) {
            tvSex.setBackgroundResource(R.drawable.ic_home_bg_man);
        } else {
            tvSex.setBackgroundResource(R.drawable.ic_home_bg_woman);
        }
        tvSex.setText(StringUtils.doNullStr0(rowsBean.getAge()));

        SampleCoverVideo videoPlayer = holder.getView(R.id.video_item_player);
        String videoUrl = rowsBean.getVideoUrl();

        if (!StringUtils.isEmpty(videoUrl)) {
            // Example: "a.mp4,b.mp4" sets up a.mp4, and ",b.mp4" sets up b.mp4. Empty entries are
            // skipped, and the loop stops after the first usable one.
            String[] videoPlays = videoUrl.split(",");
            for (String videoPlay : videoPlays) {
                if (!StringUtils.isEmpty(videoPlay)) {
                    videoPlayer.setHasPlay(true);
                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    gsyVideoOptionBuilder.setIsTouchWiget(false)
                            .setUrl(videoPlay)
                            .setVideoTitle("")
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(true)
                            .setLockLand(true)
                            .setPlayTag(PriChatAdapter.TAG)
                            .setLooping(true)
                            .setShowFullAnimation(true)
                            .setNeedLockFull(true)
                            .setPlayPosition(holder.getPosition())
                            .build(videoPlayer);

                    // Only the first row is made visible and started here; other rows are set up
                    // but not started.
                    if (holder.getPosition() == 0) {
                        videoPlayer.setVisibility(View.VISIBLE);
                        videoPlayer.startPlayLogic();
                    }

                    break;
                }
            }
        } else {
            // Without a URL the player is marked as having nothing to play and removed from the
            // layout.
            videoPlayer.setHasPlay(false);
            videoPlayer.setVisibility(View.GONE);
        }
    }

}
