/*
 * Zeroes the left offset of every item whose adapter position is a multiple of the span count and
 * leaves the rest unchanged. The span count comes from a GridLayoutManager; any other layout
 * manager counts as one span.
 */
package com.miterix.PhoenixHealth.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView grid item spacing decoration
 */
public class GridSectionItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // With one span every position modulo 1 is 0, so every item's left offset is cleared.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        if (parent.getChildAdapterPosition(view) % spanCount == 0) {
            outRect.left = 0;
        }
    }
}
