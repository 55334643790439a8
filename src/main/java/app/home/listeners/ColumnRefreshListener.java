package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;

/**
 * Restarts a column from its first page on pull-to-refresh. Load-more is switched off, pageNo goes
 * back to 1 and the column summary is reloaded.
 */
public final class ColumnRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final ColumnDetailActivity activity;

    @Override
    public final void onRefresh()
    {
        // Turned off before pageNo is reset, so the adapter's load-more cannot fire in between and
        // advance pageNo during the reload.
        activity.columnAdapter.getLoadMoreModule().setEnableLoadMore(false);
        activity.pageNo = 1;
        activity.loadColumnSummary();
    }

    public ColumnRefreshListener(ColumnDetailActivity activity)
    {
        this.activity = activity;
    }
}
