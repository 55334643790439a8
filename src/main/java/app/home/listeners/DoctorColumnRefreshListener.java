/*
 * Pull-to-refresh handler that restarts the doctor column from page 1.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;

public final class DoctorColumnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DoctorColumnActivity activity;

    public DoctorColumnRefreshListener(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled first so that it cannot start while loadColumnDetail reloads the
        // first page.
        activity.columnAdapter.getLoadMoreModule().setEnableLoadMore(false);
        activity.pageNo = 1;
        activity.loadColumnDetail();
    }
}
