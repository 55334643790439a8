/*
 * Grid span lookup for the recommend list: each position takes the span size stored on the
 * fragment's item at that index and ignores the view type, so the item list and the adapter must
 * stay aligned.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.RecommendFragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;

public final class RecommendItemViewTypeProvider implements GridSpanSizeLookup {

    private final RecommendFragment fragment;

    public RecommendItemViewTypeProvider(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
        return fragment.items.get(position).spanSize;
    }

}
