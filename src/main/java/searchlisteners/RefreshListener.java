/*
 * Pull-to-refresh handler for the search results. It turns off load-more on the content adapter,
 * sets page back to 1, and calls loadData.
 */
package searchlisteners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.search.SearchAllFragment;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final SearchAllFragment fragment;

    public RefreshListener(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Load-more stays off after this; nothing in this listener turns it back on.
        fragment.searchAllContentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = 1;
        fragment.loadData();
    }

}
