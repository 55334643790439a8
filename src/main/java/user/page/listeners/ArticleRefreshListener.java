/*
 * On pull-to-refresh, resets the collected-articles list to page 1 and reloads it.
 */
package user.page.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.user.CollectArticleFragment;

public final class ArticleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CollectArticleFragment fragment;

    @Override
    public final void onRefresh() {
        // Load-more is switched off before the reload, so it cannot fire again until it is turned
        // back on.
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = 1;
        fragment.loadData();
    }

    public ArticleRefreshListener(CollectArticleFragment fragment) {
        this.fragment = fragment;
    }

}
