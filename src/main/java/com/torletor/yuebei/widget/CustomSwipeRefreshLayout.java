/*
 * Decides per gesture whether the pull-to-refresh container may take the touch. A gesture counts
 * as horizontal the first time its sideways travel passes the touch slop and also exceeds its
 * vertical travel. From then on the container declines to intercept, so inner horizontal lists or
 * an outer pager keep the events. Otherwise SwipeRefreshLayout decides.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新：横向滑动(如里面的横向列表、外面的 ViewPager)时不拦截，只在竖向滑动时触发刷新
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontal;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // Each new gesture starts unclassified, and its down point is the origin for both
                // distances below.
                mHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                // With a slop of 16, a move with dx 20 and dy 10 marks the gesture horizontal
                // until the next down, while dx 20 and dy 30 falls through to the parent check.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mStartY)) {
                    mHorizontal = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
