/*
 * Restarts the community list from the first page on pull-to-refresh.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.CommunityListActivity;

/**
 * @desc 模块社区列表 下拉刷新,重置页码重新加载
 */
public final class CommunityListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CommunityListActivity activity;
    public CommunityListRefreshListener(CommunityListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        // Load-more is turned off while page 1 reloads, and this listener does not turn it back
        // on.
        activity.listAdapter.getLoadMoreModule().setEnableLoadMore(false);
        activity.pageNo = 1;
        activity.loadList();
    }
};
