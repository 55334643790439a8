/*
 * Handles pull-to-refresh on the article list by resetting paging to the first page and reloading
 * from whichever feed the activity was opened with.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.ArticleListActivity;

public final class ArticleListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ArticleListActivity activity;

    public ArticleListRefreshListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Load-more is turned off while page 1 reloads, so the adapter does not ask for another
        // page during the refresh.
        activity.articleAdapter.getLoadMoreModule().setEnableLoadMore(false);
        activity.pageNo = 1;
        // A null source loads all articles; "menu", "category" and the two group sources each pick
        // their own loader, and any other source value reloads nothing.
        if (activity.source == null)
            activity.loadAllArticles();
        else if (activity.source.equals("menu"))
            activity.loadMenuArticles();
        else if (activity.source.equals("category"))
            activity.loadCategoryArticles();
        else if (activity.source.equals("category_group") || activity.source.equals("category_all"))
            activity.loadGroupArticles();
    }
}
