/*
 * Restarts the article list at page 1 on pull-to-refresh and reloads using the same source order
 * as load-more: navigation id, then doctor id, then keyword.
 */
package app.ui.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.home.ArticleFragment;

public final class ArticleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ArticleFragment fragment;

    public ArticleRefreshListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off before the page reset; nothing in this listener turns it back
        // on.
        fragment.articleAdapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = 1;
        if (fragment.navigateId != null) {
            fragment.loadNavigateArticles();
        } else if (fragment.doctorId != null) {
            fragment.loadDoctorArticles();
        } else if (fragment.keyword != null) {
            fragment.searchArticles();
        }
    }

}
