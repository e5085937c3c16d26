package com.jude.swipbackhelper;

/** Stand-in for Jude's SwipeBackPage: one activity's swipe-back settings. */
public class SwipeBackPage {
    boolean swipeBackEnable = true, swipeRelateEnable;
    float swipeSensitivity = 0.5f, swipeEdgePercent = 0.2f;

    public SwipeBackPage setSwipeBackEnable(boolean enable) { swipeBackEnable = enable; return this; }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) { swipeSensitivity = sensitivity; return this; }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) { swipeRelateEnable = enable; return this; }

    public SwipeBackPage setSwipeEdgePercent(float percent) { swipeEdgePercent = percent; return this; }
}
