/*
 * Adds nothing to RecyclerView: both constructors only pass their arguments up, and the
 * AttributeSet one is the constructor that XML layout inflation calls.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 他人照片/视频的横向卡片列表，由 CardScaleHelper 负责停靠和缩放
 */
public class ShowImgRecyclerView extends RecyclerView {

    public ShowImgRecyclerView(Context context) {
        super(context);
    }

    public ShowImgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
