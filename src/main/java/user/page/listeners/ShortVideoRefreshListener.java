/*
 * On pull-to-refresh, turns off load-more, resets page to 1 and reloads the collected short
 * videos.
 */
package user.page.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.user.CollectShortVideoFragment;

public final class ShortVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CollectShortVideoFragment fragment;

    @Override
    public final void onRefresh() {
        // Load-more is off until it is turned back on, so no next-page load can overlap the
        // refresh.
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = 1;
        fragment.loadData();
    }

    public ShortVideoRefreshListener(CollectShortVideoFragment fragment) {
        this.fragment = fragment;
    }

}
