/*
 * Row of dot views. Their count tracks the current group's page count, and their color marks the
 * selected page. Only init removes dots; updateIndicator only adds them, so surplus dots are
 * reused by hiding them with GONE.
 */
package io.rong.gift.emojicon;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 礼物页指示点：当前组有几页显示几个点，当前页的点高亮
 */
public class EaseEmojiconIndicatorView extends LinearLayout {

    /**
     * Index of the highlighted dot. It is not clamped to the visible count.
     */
    private int selected;

    public EaseEmojiconIndicatorView(Context context) {
        this(context, null);
    }

    public EaseEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * 准备 count 个点
     */
    public void init(int count) {
        removeAllViews();
        updateIndicator(count);
    }

    /**
     * 只显示前 count 个点，选中第一个
     */
    public void updateIndicator(int count) {
        // Dots are 6 dp with half-size margins on each side, so neighbouring dots sit one dot
        // width apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // Grows the children up to count. When count shrinks, the surplus dots stay and are only
        // hidden below.
        while (getChildCount() < count) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i < count ? VISIBLE : GONE);
        }
        // Every update resets the highlight to the first dot.
        selectTo(0);
    }

    public void selectTo(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == selected ? 0xFFFF4F86 : 0xFFCCCCCC);
        }
    }

    /**
     * startPosition is ignored; only the target dot is highlighted.
     */
    public void selectTo(int startPosition, int targetPosition) {
        selectTo(targetPosition);
    }
}
