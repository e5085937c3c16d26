/*
 * A ViewPager that changes page only through code: touch swipes and keyboard paging are dropped,
 * and setCurrentItem animates only between neighbouring pages.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Smooth scrolling is used only when the pages differ by one, e.g. 2 to 3 slides, while 0
        // to 3 jumps straight there.
        super.setCurrentItem(item, Math.abs(getCurrentItem() - item) == 1);
    }

    /**
     * Never intercepting keeps touch events with the child views, so taps inside a page still
     * work.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Consuming nothing here means a swipe cannot drag the pager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Returning false drops arrow and tab paging keys, so the page changes only through code.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}
