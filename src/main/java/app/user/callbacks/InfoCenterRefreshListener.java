/*
 * Pull-to-refresh handler that resets paging to the first page and reloads the message list.
 */
package app.user.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.user.InfoCenterActivity;

public final class InfoCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InfoCenterActivity activity;

    public InfoCenterRefreshListener(InfoCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Load-more is switched off first, so a scroll-triggered load cannot advance pageNo while
        // page 1 is being fetched again.
        activity.adapter.getLoadMoreModule().setEnableLoadMore(false);
        activity.pageNo = 1;
        activity.loadInfoList();
    }
}
