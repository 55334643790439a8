/*
 * Grid span lookup that takes each position's span from the matching item in the fragment's
 * homeItemList and ignores viewType.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.OperationFragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;

public final class OperationItemTypeResolver implements GridSpanSizeLookup {
    public final OperationFragment fragment;

    public OperationItemTypeResolver(OperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int i10) {
        // The position indexes homeItemList directly, so that list must line up with the adapter's
        // items.
        return fragment.homeItemList.get(i10).spanSize;
    }
}
