/*
 * Handles pull-to-refresh on the operations screen by clearing requestFlag and the current
 * operations list, then loading the operations again.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.OperationsActivity;

public final class OperationsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OperationsActivity activity;

    public OperationsRefreshListener(OperationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.requestFlag = false;
        // Clearing before the load means the reload starts from an empty list instead of adding to
        // the old entries.
        activity.operationList.clear();
        activity.loadOperations();
    }
}
