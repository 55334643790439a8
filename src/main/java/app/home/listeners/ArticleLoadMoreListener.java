/*
 * Advances the article list activity's page counter, then fetches the next page with the loader
 * that matches the activity's source value, so paging continues from the same feed the list was
 * opened with.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ArticleListActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ArticleLoadMoreListener implements OnLoadMoreListener {
    public final ArticleListActivity activity;

    public ArticleLoadMoreListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The increment comes first, so every loader reads the page it is about to fetch; a
        // non-null source other than the four listed still advances the page but loads nothing.
        activity.pageNo++;
        if (activity.source == null) {
            activity.loadAllArticles();
        } else if (activity.source.equals("menu")) {
            activity.loadMenuArticles();
        } else if (activity.source.equals("category")) {
            activity.loadCategoryArticles();
        } else if (activity.source.equals("category_group") || activity.source.equals("category_all")) {
            activity.loadGroupArticles();
        }
    }
}
