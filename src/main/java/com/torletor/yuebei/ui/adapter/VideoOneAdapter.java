/*
 * Binds short-video rows into a list with load-more support. A full bind fills the avatar, the
 * name with its country drawable, the country text, the price, the like count and the follow
 * button, then configures and starts a looping GSY player for each non-empty video path. String
 * payloads update only the like view, the follow button or the row's player, except at adapter
 * position 0, which is rebuilt in full. The player and builder fields are overwritten by every
 * full bind that finds a path.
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
import java.util.Random;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class VideoOneAdapter extends BaseQuickAdapter<VideoOnewBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    public static final String TAG = "VideoOneAdapter";
    /**
     * Shared across rows: each full bind that finds a video path replaces this with its own row's
     * player view.
     */
    SampleCoverVideo gsyVideoPlayer;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public VideoOneAdapter(List<VideoOnewBean.RowsBean> data) {
        super(R.layout.item_video_one, data);
    }

    /**
     * Only the first payload is read, and it is cast to String, so any other payload type throws
     * ClassCastException. An empty payload list falls through to the full bind at the end.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoOnewBean.RowsBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        if (!payloads.isEmpty()) {
            String payload = (String) payloads.get(0);
            LogUtils.d("payLoad:" + payload + " 当前位置:" + helper.getPosition());
            // Position 0 ignores the payload and is rebound in full, which also rebuilds and
            // restarts its player.
            if (helper.getPosition() == 0) {
                convert(helper, item);
                return;
            }
            // Like refresh repeats the like part of the full bind: red text with the filled icon
            // when isLike is 1, and white text with the unfilled icon for any other value.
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
                // Starts the player in this row's own view, as set up by its full bind.
                SampleCoverVideo rowPlayer = helper.getView(R.id.video_item_player);
                rowPlayer.startPlayLogic();
            }
        } else {
            convert(helper, item);
        }

    }

    /**
     * Full bind, reached directly for ordinary binds and from the payload path for position 0 or
     * an empty payload list.
     */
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
        // The name and its country drawable are set only when a user name is present; otherwise
        // the view keeps what a recycled holder last showed.
        if (!StringUtils.isEmpty(item.getUser())) {
            TextView item_tv_video_one_name = helper.getView(R.id.item_tv_video_one_name);
            Label.setCountryDrawbles(getContext(), item_tv_video_one_name, item.getNationality());
            helper.setText(R.id.item_tv_video_one_name, item.getUser());
        }
        helper.setText(R.id.item_tv_video_one_sign, Label.getCountry(getContext(), StringUtils.doNullStr(item.getNationality())));
        StringBuffer sb = new StringBuffer();
        // The cost label is the price passed through doNullStr0, followed by the orders_audio_cost
        // string.
        sb.append(StringUtils.doNullStr0(item.getPrice())).append(getContext().getString(R.string.orders_audio_cost));
        helper.setText(R.id.item_tv_video_one_cost, sb.toString());
        TextView item_tv_video_one_parise = helper.getView(R.id.item_tv_video_one_parise);
        item_tv_video_one_parise.setText(StringUtils.doNullStr0(item.getGiveNum()));
        if (item.getIsLike() == 1) {
            item_tv_video_one_parise.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            Drawable top = getContext().getResources().getDrawable(R.drawable.icon_video_dianz, null);
            item_tv_video_one_parise.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null); // 画在文字上方
        } else {
            Drawable top = getContext().getResources().getDrawable(R.drawable.icon_video_undianz, null);
            item_tv_video_one_parise.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null); // 画在文字上方
            item_tv_video_one_parise.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        String url = item.getVideoUrl();
        if (!StringUtils.isEmpty(url)) {
            // videoUrl may list several paths separated by commas. Each non-empty path rebuilds
            // the same player view and starts it, so the last non-empty path is the one left
            // configured. For example, "a.mp4,,b.mp4" sets up a.mp4, skips the empty entry, then
            // switches to b.mp4.
            String[] paths = url.split(",");
            for (String path : paths) {
                if (!StringUtils.isEmpty(path)) {
                    gsyVideoPlayer = helper.getView(R.id.video_item_player);
                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

                    // The player is tagged with TAG and positioned by the row's video id, not by
                    // its adapter position.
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
                            .setPlayPosition(item.getVideoId())
                            .setLooping(true)
                            .setStartAfterPrepared(true)
                            .build(gsyVideoPlayer);
                    // Playback starts at once on every full bind, including the rebinds of
                    // position 0 that come from the payload path.
                    gsyVideoPlayer.startPlayLogic();

                }
            }
        }
    }

    /**
     * Returns the last four digits that getNumbers extracts from url, plus a random offset from 0
     * to 9998. For example, digits ending in 1234 with an offset of 50 give 1284. If extracting,
     * cutting or parsing those digits throws (for example, fewer than four digits make substring
     * fail), it returns the sum of two random values, from 0 to 1,009,997.
     */
    private int getRandomPosition(String url) {
        int lastDigits;
        int offset;
        try {
            String idNumber = StringUtils.getNumbers(url);
            lastDigits = Integer.parseInt(idNumber.substring(idNumber.length() - 4, idNumber.length()));
            Random random2 = new Random();
            offset = random2.nextInt(9999);
        } catch (Exception e) {
            Random random2 = new Random();
            Random random3 = new Random();
            return random2.nextInt(1000000) + random3.nextInt(9999);
        }
        return lastDigits + offset;
    }
}
