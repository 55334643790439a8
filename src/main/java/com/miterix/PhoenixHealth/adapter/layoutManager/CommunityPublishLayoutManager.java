/*
 * A three-span grid layout manager that works out its own wrap-content size. It takes one item's
 * width and height, margins included, and multiplies them by the number of rows or columns. A
 * dimension whose spec is EXACTLY keeps the size from its spec.
 */
package com.miterix.PhoenixHealth.adapter.layoutManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CommunityPublishLayoutManager extends GridLayoutManager{

    /**
     * Holds the measured item width [0] and height [1] with margins. The values persist between
     * onMeasure calls, so any index that is not measured reuses the last stored size.
     */
    public final int[] itemSize = new int[2];

    /**
     * Only the item count of this separate state controls whether an index is measured; the state
     * passed in does not.
     */
    public final RecyclerView.State measureState = new RecyclerView.State();

    public CommunityPublishLayoutManager(Context context) {
        // Three spans, orientation 1 (vertical), not reversed.
        super(context, 3, 1, false);
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int itemCount = this.getItemCount();
        int spanCount = this.getSpanCount();

        int width = 0;
        int height = 0;

        for(int i = 0; i < itemCount; ++i) {
            View itemView;
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            if (i < measureState.getItemCount()) {
                try {
                    // Always position 0, so every item is treated as having the size of the first
                    // one.
                    itemView = recycler.getViewForPosition(0);
                    if (itemView != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), p.height);
                        itemView.measure(childWidthSpec, childHeightSpec);
                        itemSize[0] = itemView.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        itemSize[1] = itemView.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        // 回收掉
                        recycler.recycleView(itemView);
                    }
                } catch (Exception e) {
                    // When measuring fails, the stack trace is printed and the loop goes on with
                    // the previous itemSize.
                    e.printStackTrace();
                }
            }

            if (this.getOrientation() == 0) {
                // Size grows once per group of spanCount items. In a vertical grid with 7 items
                // and 3 spans, rows start at 0, 3 and 6, so height is 3 item heights and width is
                // one item width.
                if (i % spanCount == 0) {
                    width += itemSize[0];
                }
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height += itemSize[1];
                }
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }

        // With no items both computed sizes stay 0.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }
}
