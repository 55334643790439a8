/*
 * Sets grid cell widths for the operations list: each cell spans as many columns as the spanSize
 * stored on the item at the same position in the activity's itemList.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.OperationsActivity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;

public final class OperationsItemTypeProvider implements GridSpanSizeLookup {
    public final OperationsActivity activity;

    public OperationsItemTypeProvider(OperationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
        // viewType is not consulted, so itemList must stay index-aligned with the adapter's rows
        // or a cell gets the wrong width.
        return (activity.itemList.get(position)).spanSize;
    }
}
