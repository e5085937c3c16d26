/*
 * A video player with a cover image over the thumbnail area and a switch that keeps playback from
 * starting. init adds the cover, loadCoverImage fills it through GlideUtils with or without blur,
 * and startPlayLogic checks the flag.
 */
package com.torletor.yuebei.widget.multiVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.lanbenex.giftlibrary.util.GlideUtils;

/**
 * 带封面的视频：封面取视频的一帧，可加模糊遮罩；setHasPlay(false) 时没有可播的视频，不开始播放
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;
    /**
     * False by default, so playback starts unless setHasPlay(false) was called.
     */
    private boolean mNoPlay;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ViewGroup) mThumbImageViewLayout).addView(mCoverImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * blur 为 true 时封面加模糊遮罩(已烧毁的视频)
     */
    public void loadCoverImage(String url, boolean blur) {
        if (blur) {
            GlideUtils.loadBlurCover(getContext(), url, mCoverImage, GlideUtils.DEFAULT_BLUR);
        } else {
            GlideUtils.loadCover(getContext(), url, mCoverImage);
        }
    }

    public void setHasPlay(boolean hasPlay) {
        mNoPlay = !hasPlay;
    }

    @Override
    public void startPlayLogic() {
        // When playback is disabled, the request is dropped silently, with no state change or
        // callback.
        if (!mNoPlay) {
            super.startPlayLogic();
        }
    }
}
