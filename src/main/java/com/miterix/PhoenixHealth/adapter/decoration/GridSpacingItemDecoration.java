/*
 * Splits a fixed pixel spacing across a three-column grid so that each gap between columns totals
 * spacing. The first row also gets spacing on top, and every item gets it at the bottom.
 */
package com.miterix.PhoenixHealth.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final boolean reverse;
    public final int spacing;

    public GridSpacingItemDecoration(int spacingPx) {
        this.spacing = spacingPx;
        // Span count is fixed at 3 and reverse at false, so only the second branch runs.
        this.spanCount = 3;
        this.reverse = false;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (reverse) {
            // This branch also puts spacing on the outer edges: column 0 gets the full spacing on
            // its left, and the last column gets it on its right.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With spacing 30, columns 0, 1 and 2 get lefts 0, 10, 20 and rights 20, 10, 0, so
            // each inner gap is 20+10 = 30 and the outer edges stay 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
    }
}
