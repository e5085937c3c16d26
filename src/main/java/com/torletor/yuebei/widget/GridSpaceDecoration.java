/*
 * Reserves equal gaps between grid cells without drawing anything. The span count comes from a
 * GridLayoutManager and defaults to one column, and each item's side and top offsets are computed
 * from its adapter position.
 */
package com.torletor.yuebei.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列与列、行与行之间留 space(px)，四周不留
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position keep zero offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // 每列分摊 (spanCount-1)*space，保证各列等宽
        outRect.left = column * space / spanCount;
        // With 2 columns and space 20, left/right are 0/10 for column 0 and 10/0 for column 1.
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position >= spanCount ? space : 0;
    }
}
