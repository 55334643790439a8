/*
 * Pull-to-refresh turns off load-more, resets the page to 1 and reruns the comic search, so
 * results restart from the first page.
 */
package app.ui.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.home.ComicFragment;

public final class ComicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ComicFragment fragment;

    public ComicRefreshListener(ComicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.comicAdapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = 1;
        fragment.searchComics();
    }

}
