/*
 * Loops playback: after the base player handles automatic completion, startVideo runs again, so
 * the clip restarts from the beginning.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 自动播放的视频(列表里的视频、通话前的视频)：播完从头再播
 */
public class JZVideoPlayerAuto extends JzvdStd {

    public JZVideoPlayerAuto(Context context) {
        super(context);
    }

    public JZVideoPlayerAuto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        startVideo();
    }
}
