/*
 * Handles pull-to-refresh on the comic list. It resets paging to the first page and reloads with
 * the loader that matches how the list was opened.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.ComicListActivity;

public final class ComicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ComicListActivity activity;

    public ComicRefreshListener(ComicListActivity comicListActivity) {
        this.activity = comicListActivity;
    }

    @Override
    public final void onRefresh() {
        // Load-more is turned off and the page set to 1 before reloading, so the refresh starts
        // from the first page and no load-more runs during it.
        activity.adapter.getLoadMoreModule().setEnableLoadMore(false);
        activity.pageNo = 1;

        // A null source loads all comics. Any source value not listed below loads nothing, and
        // load-more stays off.
        if (activity.source == null) {
            activity.loadAllComics();
        } else if (activity.source.equals("menu")) {
            activity.loadMenuBarInfo();
        } else if (activity.source.equals("category")) {
            activity.loadCategoryInfo();
        } else if ((activity.source.equals("category_group")) || (activity.source.equals("category_all"))) {
            activity.loadCategoryGroup();
        }
    }
}
