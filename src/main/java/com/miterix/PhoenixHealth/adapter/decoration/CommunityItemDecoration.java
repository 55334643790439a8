/*
 * Gives each staggered-grid item verticalSpacing above and below, picks its left and right insets
 * by whether its span index is even or odd, and leaves adapter position 0 flush on every side
 * except the bottom.
 */
package com.miterix.PhoenixHealth.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CommunityItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public CommunityItemDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs the RecyclerView to use a StaggeredGridLayoutManager; any other layout
        // params throw a ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = params.getSpanIndex();
        int itemPosition = parent.getChildAdapterPosition(view);

        outRect.top = verticalSpacing;
        outRect.bottom = verticalSpacing;;

//        左列右边、右列左边需要间距
        if (position % 2 == 0) {
            // The inner side takes verticalSpacing: with verticalSpacing 8 and horizontalSpacing
            // 16, an even-span item gets left 16 and right 8, and an odd-span item gets left 8 and
            // right 16.
            outRect.left = horizontalSpacing;
            outRect.right = verticalSpacing;
        } else {
            outRect.left = verticalSpacing;
            outRect.right = horizontalSpacing;
        }

        // 第一项不留上、左、右间距
        if (itemPosition == 0) {
            // Bottom stays at verticalSpacing here, so only the first item's other three sides are
            // cleared.
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
