/*
 * Builds a one-row label/value bar in code. A horizontal layout with 15 dp side padding holds a
 * label TextView that takes all spare width and a right-aligned value TextView. Both are filled
 * from the text and hint attributes and later through the getters and setters.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置项：左边是名称，右边是值。布局里 android:text 为左边文字，android:hint 为右边的提示文字
 */
public class SettingBar extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};
    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        mLeftView = new TextView(context);
        mLeftView.setTextSize(15);
        mLeftView.setTextColor(0xFF333333);
        // Zero width with weight 1 lets the label absorb the leftover width, which pushes the
        // value view to the end.
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightView = new TextView(context);
        mRightView.setTextSize(14);
        mRightView.setTextColor(0xFF999999);
        mRightView.setGravity(Gravity.END);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Indices into the TypedArray follow the order of ATTRS, so 0 is text and 1 is hint;
        // recycle releases the array once both are read.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mLeftView.setText(a.getText(0));
        mRightView.setHint(a.getText(1));
        a.recycle();
    }

    public void setLeftText(CharSequence text) {
        mLeftView.setText(text);
    }

    /**
     * Returns an empty string, never null, when no text is set.
     */
    public String getLeftText() {
        return mLeftView.getText().toString();
    }

    public void setRightText(CharSequence text) {
        mRightView.setText(text);
    }

    public String getRightText() {
        return mRightView.getText().toString();
    }
}
