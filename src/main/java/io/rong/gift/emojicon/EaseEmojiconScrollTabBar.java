/*
 * Horizontally scrolling strip of text tabs held in one LinearLayout. A tab's position is simply
 * its child index, which is what clicks report and what selectedTo highlights.
 */
package io.rong.gift.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 礼物组标签栏：每组一个标签，点击标签切换到该组
 */
public class EaseEmojiconScrollTabBar extends HorizontalScrollView {

    /**
     * Sole child of the scroll view; HorizontalScrollView hosts only one direct child.
     */
    private final LinearLayout tabContainer;
    private EaseScrollTabBarItemClickListener itemClickListener;

    public EaseEmojiconScrollTabBar(Context context) {
        this(context, null);
    }

    public EaseEmojiconScrollTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        addView(tabContainer);
    }

    public void addTab(String name) {
        TextView tab = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        tab.setGravity(Gravity.CENTER);
        tab.setText(name);
        tab.setTextColor(0xFF999999);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The index is looked up at click time, so it stays correct after earlier tabs
                    // are removed.
                    itemClickListener.onItemClick(tabContainer.indexOfChild(v));
                }
            }
        });
        tabContainer.addView(tab);
        // The first tab added is highlighted. Later tabs keep the default color until selectedTo
        // is called.
        if (tabContainer.getChildCount() == 1) {
            selectedTo(0);
        }
    }

    public void removeTab(int position) {
        // Does not change the highlight. The remaining tabs keep their colors, and every tab after
        // it shifts down by one index.
        tabContainer.removeViewAt(position);
    }

    /**
     * An out-of-range position leaves every tab unhighlighted.
     */
    public void selectedTo(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ((TextView) tabContainer.getChildAt(i)).setTextColor(i == position ? 0xFFFF4F86 : 0xFF999999);
        }
    }

    public void setTabBarItemClickListener(EaseScrollTabBarItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface EaseScrollTabBarItemClickListener {
        void onItemClick(int position);
    }
}
