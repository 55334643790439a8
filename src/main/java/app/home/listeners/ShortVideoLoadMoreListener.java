/*
 * Load-more handler for ShortVideoListActivity. It increments pageNo, then calls the loader that
 * matches source: loadAllVlog for null, loadMenuPage, loadCategoryPage, or loadCategoryGroup for
 * both group kinds.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ShortVideoListActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ShortVideoLoadMoreListener implements OnLoadMoreListener {
    public final ShortVideoListActivity activity;

    public ShortVideoLoadMoreListener(ShortVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.pageNo++;
        // An unrecognised source still increments pageNo but loads nothing.
        if (activity.source == null) activity.loadAllVlog();
        else if (activity.source.equals("menu")) activity.loadMenuPage();
        else if (activity.source.equals("category")) activity.loadCategoryPage();
        else if (activity.source.equals("category_group") || activity.source.equals("category_all")) activity.loadCategoryGroup();
    }
}
