/*
 * On pull-to-refresh it disables load-more on the column adapter, sets the page back to 1 and
 * requests column content again; the reset comes before the request so the load runs with page 1.
 */
package app.ui.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.home.ColumnContentFragment;

public final class ColumnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ColumnContentFragment fragment;

    public ColumnRefreshListener(ColumnContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.columnAdapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = 1;
        fragment.loadColumnContent();
    }

}
