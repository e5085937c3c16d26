/*
 * Turns a RecyclerView into a horizontal pager. The constructor installs a horizontal
 * LinearLayoutManager and a PagerSnapHelper. A scroll listener reports a page change when
 * scrolling settles on a fully visible item other than mPosition.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 像 ViewPager 一样横向整页翻动的列表：停下时若换了页就回调 onPagerChage(新页)
 */
public class ViewPagerRecyclerView extends RecyclerView {

    private onPagerChageListener mListener;
    /**
     * The last reported page; it starts at 0, so settling on the first page at startup is never
     * reported.
     */
    private int mPosition;

    public ViewPagerRecyclerView(Context context) {
        this(context, null);
    }

    public ViewPagerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // The cast relies on the layout manager set in the constructor, and replacing
                    // it with another kind would fail here.
                    int position = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position != NO_POSITION && position != mPosition) {
                        mPosition = position;
                        if (mListener != null) {
                            mListener.onPagerChage(position);
                        }
                    }
                }
            }
        });
    }

    public void setOnPagerChageListener(onPagerChageListener listener) {
        mListener = listener;
    }

    /**
     * 跳到第 position 页，并当作换页回调一次
     */
    public void setOnPagerPosition(int position) {
        // Stored before scrolling, so when the list later settles on this page the listener is not
        // called a second time.
        mPosition = position;
        scrollToPosition(position);
        if (mListener != null) {
            mListener.onPagerChage(position);
        }
    }

    public interface onPagerChageListener {
        void onPagerChage(int position);
    }
}
