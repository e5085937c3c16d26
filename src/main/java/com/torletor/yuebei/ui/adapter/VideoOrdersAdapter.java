/*
 * Binds host rows for an orders list with load-more support: busy status, call-type icon and cost,
 * name with country drawable, star level, avatar, rating and king-level icon. The constructor used
 * sets isRecommend. Only in recommend mode are the signature bound and, for rows flagged for
 * autoplay, a JZ video player set up and started with the row's first video url. releaseVideo
 * stops JZ players through a static call.
 */
package com.torletor.yuebei.ui.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.entity.VideoOrdersBean;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.JZVideoPlayerAuto;
import com.torletor.yuebei.widget.JZVideoPlayerVideo;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class VideoOrdersAdapter extends BaseQuickAdapter<VideoOrdersBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    private int isRecommend = 0;

    public VideoOrdersAdapter(List<VideoOrdersBean.RowsBean> data) {
        super(R.layout.item_video_orders, data);
        this.isRecommend = 0;
    }

    /**
     * Recommend mode: the supplied layout must also hold tv_video_orders_recommend_content,
     * fl_video and video_play, because only this mode looks them up.
     */
    public VideoOrdersAdapter(int layoutId, List<VideoOrdersBean.RowsBean> data) {
        super(layoutId, data);
        this.isRecommend = 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoOrdersBean.RowsBean item) {
        TextView tvHomeUserLine = helper.getView(R.id.tv_home_user_line);
        Label.getBusyStatus(tvHomeUserLine, item.getBussinessStatus());
        // Voice is checked before video, so a row that allows both ends with the video icon and
        // the video cost. A row that allows neither keeps what a recycled holder last showed.
        if (item.getCanVoice() == 1) {
            helper.setImageResource(R.id.iv_video_orders_is_audio, R.drawable.ic_ago_voice);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(StringUtils.doNullStr0(item.getVoiceCost()))
                    .append(getContext().getString(R.string.money))
                    .append(getContext().getString(R.string.orders_audio_cost));
            helper.setText(R.id.tv_video_orders_video_cost, stringBuffer.toString());
        }
        if (item.getCanVideo() == 1) {
            helper.setImageResource(R.id.iv_video_orders_is_audio, R.drawable.ic_ago_video);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(StringUtils.doNullStr0(item.getVideoCost())).
                    append(getContext().getString(R.string.money))
                    .append(getContext().getString(R.string.orders_audio_cost));
            helper.setText(R.id.tv_video_orders_video_cost, stringBuffer.toString());
        }
        if (!StringUtils.isEmpty(item.getUser())) {
            helper.setText(R.id.tv_video_orders_name, item.getUser());
            TextView tvVideoOrdersName = helper.getView(R.id.tv_video_orders_name);
            Label.setCountryDrawbles(getContext(), tvVideoOrdersName, item.getNationality());
        }
        helper.setText(R.id.tv_video_orders_level, StringUtils.doNullStr0(item.getStarLevel()));
        if (!StringUtils.isEmpty(item.getIcon())) {
            GlideUtils.loadImage(getContext(), item.getIcon(), helper.findView(R.id.iv_video_orders_head));
        }
        // Any exception from finding the rating bar or setting the grade is swallowed, and the
        // bind goes on.
        try {
            RatingBar ratingBar = helper.getView(R.id.rating_bar);
            ratingBar.setRating(item.getGrade());
        } catch (Exception e) {

        }
        ImageView ivKingLevel = helper.getView(R.id.iv_king_level);
        // The same star level feeds both the level text above and this icon.
        Label.setKingLevel(ivKingLevel, item.getStarLevel());
        if (isRecommend == 1) {
            if (!StringUtils.isEmpty(item.getSignature())) {
                helper.setText(R.id.tv_video_orders_recommend_content, StringUtils.doNullStr(item.getSignature()));
                helper.setVisible(R.id.tv_video_orders_recommend_content,true);
            } else {
                helper.setGone(R.id.tv_video_orders_recommend_content,true);
            }
            if (item.isAutoPlay()) {
                String url = item.getVideoUrl();
                // Only the first of several comma-separated urls is played. For example,
                // "a.mp4,b.mp4" becomes "a.mp4".
                if (url.contains(",")) {
                    url = url.split(",")[0];
                }
                if (!StringUtils.isEmpty(url)) {
                    JZVideoPlayerAuto videoPlay = helper.getView(R.id.video_play);
                    helper.setGone(R.id.fl_video, false);
                    videoPlay.setUp(url, "");
                    // The cover image is loaded from the video url itself.
                    GlideUtils.loadRoundCover(getContext(), url, videoPlay.posterImageView);
                    videoPlay.startVideo();
                }
            } else {
                // Rows not flagged for autoplay hide the video frame, so a recycled holder does
                // not keep showing another row's video.
                helper.setGone(R.id.fl_video, true);
            }
        }
    }

    /**
     * The release is a static call on the JZ player class, so it is not limited to this adapter's
     * rows. Any exception is printed and ignored.
     */
    public void releaseVideo() {
        try {
            JZVideoPlayerVideo.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
