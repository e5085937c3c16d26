/*
 * Binds short-video rows with load-more support, using the same item layout as VideoOneAdapter but
 * its own play tag. A full bind fills the avatar, the name with its country drawable, the country
 * text, the price, the like state and the follow button, then configures and starts a looping GSY
 * player for each non-empty video path. String payloads refresh only the like view, the follow
 * button or the row's player, while adapter position 0 always gets the full bind.
 */
package com.torletor.yuebei.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.entity.VideoOnewBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.multiVideo.SampleCoverVideo;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class VideoTwoAdapter extends BaseQuickAdapter<VideoOnewBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set as the play tag of every player this adapter builds.
     */
    public static final String TAG = "VideoTwoAdapter";
    /**
     * Replaced by each full bind that finds a video path, so it refers to the player of the row
     * bound most recently.
     */
    SampleCoverVideo gsyVideoPlayer;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public VideoTwoAdapter(List<VideoOnewBean.RowsBean> data) {
        super(R.layout.item_video_one, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoOnewBean.RowsBean item) {
        ImageView item_iv_video_one_about = helper.getView(R.id.item_iv_video_one_about);
        if (item.getIsFans() == 1) {
            item_iv_video_one_about.setVisibility(View.GONE);
        } else {
            item_iv_video_one_about.setVisibility(View.VISIBLE);
        }
        ImageView item_iv_video_one_icon = helper.getView(R.id.item_iv_video_one_icon);
        GlideUtils.loadCircleImage(getContext(), item.getIcon(), item_iv_video_one_icon);
        // The name and country drawable are skipped when no user name is set, leaving a recycled
        // holder's old name in place.
        if (!StringUtils.isEmpty(item.getUser())) {
            TextView item_tv_video_one_name = helper.getView(R.id.item_tv_video_one_name);
            Label.setCountryDrawbles(getContext(), item_tv_video_one_name, item.getNationality());
            helper.setText(R.id.item_tv_video_one_name, item.getUser());
        }
        helper.setText(R.id.item_tv_video_one_sign, Label.getCountry(getContext(), StringUtils.doNullStr(item.getNationality())));
        StringBuffer sb = new StringBuffer();
        sb.append(StringUtils.doNullStr0(item.getPrice())).append(getContext().getString(R.string.orders_audio_cost));
        helper.setText(R.id.item_tv_video_one_cost, sb.toString());
        TextView item_tv_video_one_parise = helper.getView(R.id.item_tv_video_one_parise);
        item_tv_video_one_parise.setText(StringUtils.doNullStr0(item.getGiveNum()));
        // Like state: red text and the filled icon when isLike is 1, white text and the unfilled
        // icon otherwise. The payload path repeats this.
        if (item.getIsLike() == 1) {
            item_tv_video_one_parise.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            Drawable top = getContext().getResources().getDrawable(R.drawable.icon_video_dianz, null);
            item_tv_video_one_parise.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null); // 画在文字上方
        } else {
            item_tv_video_one_parise.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            Drawable top = getContext().getResources().getDrawable(R.drawable.icon_video_undianz, null);
            item_tv_video_one_parise.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null); // 画在文字上方
        }
        String url = item.getVideoUrl();
        if (!StringUtils.isEmpty(url)) {
            // Each non-empty comma-separated path rebuilds and starts the same player view, so
            // with "a.mp4,b.mp4" the view ends up set to b.mp4. Empty entries, such as the middle
            // of "a.mp4,,b.mp4", are skipped.
            String[] paths = url.split(",");
            for (String path : paths) {
                if (!StringUtils.isEmpty(path)) {
                    gsyVideoPlayer = helper.getView(R.id.video_item_player);
                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    // The player is tagged with TAG and positioned by the row's video id rather
                    // than its adapter position.
                    gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setUrl(path)
                            .setVideoTitle("")
                            .setCacheWithPlay(true)
                            .setRotateViewAuto(false)
                            .setLockLand(false)
                            .setPlayTag(TAG)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(false)
                            .setStartAfterPrepared(true)
                            .setPlayPosition(item.getVideoId())
                            .setLooping(true)
                            .build(gsyVideoPlayer);
                    // Playback starts right after building, on every full bind.
                    gsyVideoPlayer.startPlayLogic();
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoOnewBean.RowsBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        if (!payloads.isEmpty()) {
            String payload = (String) payloads.get(0);
            LogUtils.d("payLoad:" + payload);
            // At position 0 the payload is ignored and the row is fully rebound, player included.
            if (helper.getPosition() == 0) {
                convert(helper, item);
                return;
            }
            if (payload.equals("refresh-like")) {
                TextView item_tv_video_one_parise = helper.getView(R.id.item_tv_video_one_parise);
                item_tv_video_one_parise.setText(StringUtils.doNullStr0(item.getGiveNum()));
                if (item.getIsLike() == 1) {
                    item_tv_video_one_parise.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    Drawable top = getContext().getResources().getDrawable(R.drawable.icon_video_dianz, null);
                    item_tv_video_one_parise.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null); // 画在文字上方
                } else {
                    item_tv_video_one_parise.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    Drawable top = getContext().getResources().getDrawable(R.drawable.icon_video_undianz, null);
                    item_tv_video_one_parise.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null); // 画在文字上方
                }

            } else if (payload.equals("refresh-about")) {
                // The follow button is hidden when isFans is 1 and shown for any other value.
                ImageView item_iv_video_one_about = helper.getView(R.id.item_iv_video_one_about);
                if (item.getIsFans() == 1) {
                    item_iv_video_one_about.setVisibility(View.GONE);
                } else {
                    item_iv_video_one_about.setVisibility(View.VISIBLE);
                }
            } else if (payload.equals("refresh-video")) {
                // Starts the player of this row's own view holder.
                SampleCoverVideo rowPlayer = helper.getView(R.id.video_item_player);
                rowPlayer.startPlayLogic();
            }
        }
    }
}
