package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for moxun's TagCloudView: the adapter's views placed evenly on a circle, which a drag turns
 * (faster with a higher scroll speed). The auto-scroll mode is kept; nothing turns the circle on its own.
 */
public class TagCloudView extends ViewGroup {
    private TagsAdapter adapter;
    private float speed = 2, angle, lastX, lastY;
    private int autoScrollMode;

    public TagCloudView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) addView(adapter.getView(getContext(), i, this));
    }

    public void setScrollSpeed(float scrollSpeed) { speed = scrollSpeed; }

    public void setAutoScrollMode(int mode) { autoScrollMode = mode; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This stub places the tags at one size on a flat circle, whereas the library places them
        // on a 3D sphere and scales and fades each one by its depth.
        int n = getChildCount(), cx = (r - l) / 2, cy = (b - t) / 2, half = 0;
        for (int i = 0; i < n; i++) half = Math.max(half, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()) / 2);
        float radius = n == 1 ? 0 : Math.max(0, Math.min(cx, cy) - half);
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            double a = angle + 2 * Math.PI * i / n;
            int x = cx + (int) (radius * Math.cos(a)) - c.getMeasuredWidth() / 2, y = cy + (int) (radius * Math.sin(a)) - c.getMeasuredHeight() / 2;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            angle += (e.getX() - lastX + e.getY() - lastY) * speed / Math.max(1, getWidth());
            requestLayout();
        }
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }
}
