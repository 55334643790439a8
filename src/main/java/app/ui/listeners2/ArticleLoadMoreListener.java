package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.ArticleFragment;

import listener.LoadMoreCallback;

public final class ArticleLoadMoreListener implements LoadMoreCallback {

    private final ArticleFragment fragment;

    public ArticleLoadMoreListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page += 1;
        if (fragment.navigateId != null) {
            fragment.loadNavigateArticles();
        } else if (fragment.doctorId != null) {
            fragment.loadDoctorArticles();
        } else if (fragment.keyword != null) {
            fragment.searchArticles();
        }
    }

}
