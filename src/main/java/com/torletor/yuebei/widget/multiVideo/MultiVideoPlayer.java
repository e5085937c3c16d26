/*
 * Gives each list video its own CustomManager so players do not stop one another. It also lays a
 * cover image over the thumbnail area, filled with Glide.
 */
package com.torletor.yuebei.widget.multiVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表里可以同时播放的视频：每个播放器按"播放标签+位置"用自己的 CustomManager，互不打断
 */
public class MultiVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Declared without an initializer, because a field initializer runs after the superclass
     * constructor and would overwrite a value that init stored if init was called from it.
     */
    private ImageView mCoverImage;

    public MultiVideoPlayer(Context context) {
        super(context);
    }

    public MultiVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ViewGroup) mThumbImageViewLayout).addView(mCoverImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected GSYVideoBaseManager getGSYVideoManager() {
        // The key is the play tag with the position appended as text; for example, tag "list" and
        // position 3 give "list3".
        return CustomManager.getCustomManager(mPlayTag + mPlayPosition);
    }

    /**
     * 封面图，加载中和失败时显示 defaultRes
     */
    public void loadCoverImage(String url, int defaultRes) {
        Glide.with(mCoverImage).load(url).placeholder(defaultRes).error(defaultRes).centerCrop().into(mCoverImage);
    }
}
