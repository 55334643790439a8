/*
 * Pull-to-refresh handler that reloads experts starting from page 1.
 */
package app.ui.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.home.ExpertFragment;

public final class ExpertRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ExpertFragment fragment;

    public ExpertRefreshListener(ExpertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        final ExpertFragment self2 = fragment;
        // Load-more is turned off here, and this listener does not turn it back on.
        self2.adapter.getLoadMoreModule().setEnableLoadMore(false);
        self2.pageNumber = 1;
        // Category takes precedence over searchKey, in the same order as the load-more listener.
        if (self2.category != null) {
            self2.loadNavigateList();
        } else if (self2.searchKey != null) {
            self2.searchDoctors();
        }
    }
}
