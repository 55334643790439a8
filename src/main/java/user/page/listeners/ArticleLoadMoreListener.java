/*
 * Load-more listener for the collected-articles list: each call bumps the fragment's page by one,
 * so loadData fetches the next page.
 */
package user.page.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.miterix.PhoenixHealth.ui.user.CollectArticleFragment;

public final class ArticleLoadMoreListener implements OnLoadMoreListener {

    public final CollectArticleFragment fragment;

    @Override
    public final void onLoadMore() {
        fragment.page++;
        fragment.loadData();
    }

    public ArticleLoadMoreListener(CollectArticleFragment fragment) {
        this.fragment = fragment;
    }

}
