/*
 * Turns a horizontal RecyclerView into a paging card gallery. attachToRecyclerView adds one-item
 * snapping and rescales every visible card on each scroll. After the first layout it jumps to the
 * position set by setCurrentItemPos, then applies the initial scaling.
 */
package com.torletor.yuebei.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片画廊：横向列表每次停在一张卡片的中间，离中间越远的卡片缩得越小(最小 0.85)
 */
public class CardScaleHelper {

    private static final float MIN_SCALE = 0.85f;
    /**
     * Read inside the posted runnable, so it must be set before that runnable runs after
     * attaching.
     */
    private int currentItemPos;

    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                scaleCards(rv);
            }
        });
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                // A position at or beyond the adapter's count is skipped, leaving the list where
                // it is.
                if (adapter != null && currentItemPos < adapter.getItemCount()) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(currentItemPos, 0);
                }
                // A second post waits for the layout that the jump triggers, so the scaling sees
                // the children in their new places.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        scaleCards(recyclerView);
                    }
                });
            }
        });
    }

    private void scaleCards(RecyclerView rv) {
        float center = rv.getWidth() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Distance from the center, in card widths, capped at 1; max(1, width) avoids division
            // by zero before a card is measured.
            float fraction = Math.min(1, Math.abs(childCenter - center) / Math.max(1, child.getWidth()));
            // Example: in a list 1000 wide, a 600-wide card centered at 800 is 300 away, so
            // fraction 0.5 and scale 1 − 0.15 × 0.5 = 0.925; a centered card stays at 1.
            float scale = 1 - (1 - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
