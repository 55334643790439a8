/*
 * Pull-to-refresh handler for ShortVideoListActivity. It disables load-more, resets pageNo to 1,
 * and reloads through the same source dispatch that ShortVideoLoadMoreListener uses.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.ShortVideoListActivity;

public final class ShortVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShortVideoListActivity activity;

    public ShortVideoRefreshListener(ShortVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Load-more stays off until something re-enables it, so no next-page load can fire while
        // page 1 reloads.
        activity.adapter.getLoadMoreModule().setEnableLoadMore(false);
        activity.pageNo = 1;
        if (activity.source == null) activity.loadAllVlog();
        else if (activity.source.equals("menu")) activity.loadMenuPage();
        else if (activity.source.equals("category")) activity.loadCategoryPage();
        else if (activity.source.equals("category_group") || activity.source.equals("category_all")) activity.loadCategoryGroup();
    }
}
