/*
 * Adds nothing to JzvdStd; the two constructors let it be created in code or inflated from layout
 * XML.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频页的播放器(饺子播放器标准界面)
 */
public class JZVideoPlayerVideo extends JzvdStd {

    public JZVideoPlayerVideo(Context context) {
        super(context);
    }

    public JZVideoPlayerVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
