package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ArticleListActivity;

import adapterlistener.LoadMoreCallback;

public final class ArticleLoadMoreListener implements LoadMoreCallback {
    public final ArticleListActivity activity;

    public ArticleLoadMoreListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadNextPage() {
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
