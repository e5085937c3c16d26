/*
 * Animates the number shown in the text view up from zero. dance() parses the current text and
 * builds a format with the same number of decimal places. A 0-to-1 animator then rewrites the text
 * on each frame as the target scaled by the fraction.
 */
package com.torletor.yuebei.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字跳动：dance() 让文字里的数从 0 在 duration 毫秒内涨到原值，小数位数保持不变
 */
public class DancingNumberView extends AppCompatTextView {

    private int duration = 1000;

    public DancingNumberView(Context context) {
        super(context);
    }

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 文字不是数字时不动
     */
    public void dance() {
        final String text = getText().toString().trim();
        final double target;
        try {
            target = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return;
        }
        int dot = text.indexOf('.');
        // Decimal places are counted after the dot, so "12.50" gives "%.2f" and halfway shows
        // "6.25"; text without a dot gives "%.0f".
        final String format = "%." + (dot < 0 ? 0 : text.length() - dot - 1) + "f";
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // The final frame puts back the original string exactly, not a formatted value.
                setText(fraction >= 1 ? text : String.format(format, target * fraction));
            }
        });
        animator.start();
    }
}
