/*
 * Adds nothing to AppCompatSeekBar; the two constructors let it be created in code or inflated
 * from layout XML.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 等级进度条(只显示进度，由页面禁止拖动)
 */
public class MySeekBar extends AppCompatSeekBar {

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
