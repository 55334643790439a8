/*
 * Advances the article fragment to its next page and reloads from one source, checked in order:
 * navigation id, then doctor id, then keyword; the first non-null one wins.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.ArticleFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ArticleLoadMoreListener implements OnLoadMoreListener {

    private final ArticleFragment fragment;

    public ArticleLoadMoreListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page += 1;
        // With all three null the page counter still grows but no request is made.
        if (fragment.navigateId != null) {
            fragment.loadNavigateArticles();
        } else if (fragment.doctorId != null) {
            fragment.loadDoctorArticles();
        } else if (fragment.keyword != null) {
            fragment.searchArticles();
        }
    }

}
