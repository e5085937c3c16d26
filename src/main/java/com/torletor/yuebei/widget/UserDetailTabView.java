/*
 * Builds a row of equal-width text tabs from a title array and keeps one of them selected. Tapping
 * a tab calls btnClick with its index, which restyles every tab and then reports the index to the
 * listener.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分段标签：initData 给出各段标题，点击某段(或调用 btnClick)选中它并回调其下标
 */
public class UserDetailTabView extends LinearLayout {

    private SegmentControlViewOnClickListener mListener;

    public UserDetailTabView(Context context) {
        super(context);
    }

    public UserDetailTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(String[] titles) {
        // Earlier tabs are removed, so calling initData again replaces the row; no tab is selected
        // until btnClick runs.
        removeAllViews();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void btnClick(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so only views added by initData may live in this
            // layout.
            TextView tab = (TextView) getChildAt(i);
            // An index outside the tabs deselects all of them but still reaches the listener, and
            // calls from code notify it just as taps do.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? 0xFFFF4F86 : 0xFF666666);
        }
        if (mListener != null) {
            mListener.onBtnClickReturn(position);
        }
    }

    public void setSegmentControlViewViewOnClickListener(SegmentControlViewOnClickListener listener) {
        mListener = listener;
    }

    public interface SegmentControlViewOnClickListener {
        void onBtnClickReturn(int position);
    }
}
