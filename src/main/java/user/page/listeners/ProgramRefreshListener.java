/*
 * On pull-to-refresh, switches off load-more, resets page to 1 and reloads the collected programs.
 */
package user.page.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.user.CollectProgramFragment;

public final class ProgramRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CollectProgramFragment fragment;

    @Override
    public final void onRefresh() {
        // Load-more is disabled before the reload, so it cannot start until something turns it
        // back on.
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = 1;
        fragment.loadData();
    }

    public ProgramRefreshListener(CollectProgramFragment fragment) {
        this.fragment = fragment;
    }

}
