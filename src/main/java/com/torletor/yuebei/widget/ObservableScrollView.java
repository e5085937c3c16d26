/*
 * Turns scroll changes into two callbacks. Every change reports onScrolling and restarts a 100 ms
 * timer, so onScrollStop fires once, after the last change in a burst.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能通知滚动状态的 ScrollView：滚动中回调 onScrolling，停止滚动 100 毫秒后回调 onScrollStop
 */
public class ObservableScrollView extends ScrollView {

    private static final long STOP_DELAY = 100;
    private OnScrollStatusListener mListener;
    private final Runnable mStopTask = new Runnable() {
        @Override
        public void run() {
            // Checked again because the listener may be replaced or cleared while the task is
            // pending.
            if (mListener != null) {
                mListener.onScrollStop();
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrolling();
            // Removing the pending task first makes the stop callback wait for quiet; without it,
            // each change would bring its own stop call. Nothing is posted while no listener is
            // set.
            removeCallbacks(mStopTask);
            postDelayed(mStopTask, STOP_DELAY);
        }
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        mListener = listener;
    }

    public interface OnScrollStatusListener {
        void onScrollStop();

        void onScrolling();
    }
}
