/*
 * Moves the column fragment to the next page and loads it; there is no source choice here, only
 * the column content request.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.ColumnContentFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ColumnLoadMoreListener implements OnLoadMoreListener {

    private final ColumnContentFragment fragment;

    public ColumnLoadMoreListener(ColumnContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page += 1;
        fragment.loadColumnContent();
    }

}
