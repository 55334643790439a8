/*
 * On pull-to-refresh, turns off load-more, sets the page back to 1 and reloads the collected
 * comics.
 */
package user.page.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.user.CollectComicFragment;

public final class ComicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CollectComicFragment fragment;

    @Override
    public final void onRefresh() {
        // This runs first so that no load-more can start while the first page is being fetched
        // again.
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = 1;
        fragment.loadData();
    }

    public ComicRefreshListener(CollectComicFragment fragment) {
        this.fragment = fragment;
    }

}
