/*
 * Acts only for a RecyclerView that has a GridLayoutManager and a BaseSectionQuickAdapter; any
 * other combination gets the default offsets. On each call it checks whether the adapter has
 * changed, moves its data observer from the old adapter to the new one, and then zeroes all four
 * offsets for the item.
 */
package com.miterix.PhoenixHealth.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    public BaseSectionQuickAdapter adapter;
    /**
     * The observer overrides no callbacks, so its notifications do nothing.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
    };

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            if (!(parent.getAdapter() instanceof BaseSectionQuickAdapter)) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();
            // Unregistering from the previous adapter before registering with the new one keeps
            // the observer attached to one adapter at a time.
            if (this.adapter != adapter) {
                if (this.adapter != null) {
                    this.adapter.unregisterAdapterDataObserver(dataObserver);
                }
                this.adapter = adapter;
                adapter.registerAdapterDataObserver(dataObserver);
            }
            manager.getSpanCount();
            // Every item handled in this branch ends with all four offsets at zero.
            outRect.set(0, 0, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
