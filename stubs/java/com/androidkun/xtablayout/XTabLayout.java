package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidKun's XTabLayout: a row of equal-width tabs with text colours and an indicator under
 * the selected one; the first tab added is selected; setupWithViewPager makes one tab per page and keeps
 * the selected tab and the page in step both ways.
 */
public class XTabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicator = new Paint();
    private OnTabSelectedListener setListener;
    private Tab selected;
    private int normalColor = 0xff999999, selectedColor = 0xff333333;
    private ViewPager pager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            Tab tab = getTabAt(position);
            if (tab != null && tab != selected) selectTab(tab);
        }
    };

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicator.setColor(selectedColor);
    }

    public Tab newTab() { return new Tab(); }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selected == null) selectTab(tab);
        else tab.refresh();
    }

    public Tab getTabAt(int index) { return index >= 0 && index < tabs.size() ? tabs.get(index) : null; }

    /**
     * A pager without an adapter gives no tabs here, whereas XTabLayout throws
     * IllegalArgumentException.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        tabs.clear();
        removeAllViews();
        selected = null;
        pager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)));
        Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null) selectTab(current);
        viewPager.addOnPageChangeListener(pageListener);
    }

    public void setTabTextColors(int normal, int selectedTextColor) {
        normalColor = normal;
        selectedColor = selectedTextColor;
        for (Tab t : tabs) t.refresh();
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) { listeners.add(listener); }

    /** Replaces the listener given by an earlier call of this method; added ones stay. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(setListener);
        setListener = listener;
        if (listener != null) listeners.add(listener);
    }

    private void selectTab(Tab tab) {
        if (tab == selected) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        Tab old = selected;
        selected = tab;
        for (Tab t : tabs) t.refresh();
        invalidate();
        if (old != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(old);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
        if (pager != null && pager.getCurrentItem() != tab.position) pager.setCurrentItem(tab.position);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected == null) return;
        View v = selected.view;
        float h = 2 * getResources().getDisplayMetrics().density, inset = v.getWidth() / 4f;
        canvas.drawRect(v.getLeft() + inset, getHeight() - h, v.getRight() - inset, getHeight(), indicator);
    }

    public final class Tab {
        private final FrameLayout view = new FrameLayout(getContext());
        private final TextView textView = new TextView(getContext());
        private View customView;
        private Object tag;
        private int position = -1;

        Tab() {
            textView.setGravity(Gravity.CENTER);
            view.addView(textView, new FrameLayout.LayoutParams(-1, -1));
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public Tab setText(int resId) { return setText(getResources().getText(resId)); }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Tab setCustomView(View v) {
            customView = v;
            view.removeAllViews();
            view.addView(v != null ? v : textView, new FrameLayout.LayoutParams(-1, -1));
            return this;
        }

        public View getCustomView() { return customView; }

        public int getPosition() { return position; }

        public void select() { selectTab(this); }

        private void refresh() {
            textView.setTextColor(this == selected ? selectedColor : normalColor);
            view.setSelected(this == selected);
        }
    }
}
