/*
 * Pads every item with spacing on all four sides, except that the item at adapter position 0 takes
 * firstLeftSpacing on its left.
 */
package com.miterix.PhoenixHealth.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int firstLeftSpacing;

    public SpacesItemDecoration(int spacing, int firstLeftSpacing) {
        this.spacing = spacing;
        this.firstLeftSpacing = firstLeftSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position reports -1, which falls to the uniform branch.
        int index = parent.getChildAdapterPosition(view);

        if (index == 0) {
            // 第一项左边距特殊
            outRect.left = firstLeftSpacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // Neighbours each contribute spacing, so with spacing 8 the gap between two items is
            // 16.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }
}
