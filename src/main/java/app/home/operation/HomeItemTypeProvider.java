/*
 * Gives each grid cell the span width stored on its HomeItem.
 */
package app.home.operation;

import java.util.ArrayList;

import model.HomeItem;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;

public final class HomeItemTypeProvider implements GridSpanSizeLookup {
    public final ArrayList items;

    public HomeItemTypeProvider(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
        // The position indexes the list passed in here, so it must be the adapter's own data list
        // or spans land on the wrong items.
        HomeItem item = (HomeItem) items.get(position);
        return item.spanSize;
    }
}
