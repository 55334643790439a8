/*
 * Pull-to-refresh on the collected-info list: it turns off load-more, sets page to 1 and reloads.
 */
package user.page.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.user.CollectInfoFragment;

public final class InfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CollectInfoFragment fragment;

    @Override
    public final void onRefresh() {
        // Turning load-more off first keeps a scroll from requesting another page while page 1
        // reloads.
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = 1;
        fragment.loadData();
    }

    public InfoRefreshListener(CollectInfoFragment fragment) {
        this.fragment = fragment;
    }

}
