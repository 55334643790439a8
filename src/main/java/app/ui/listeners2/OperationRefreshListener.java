/*
 * Pull-to-refresh handler that sets the fragment's addLoading flag to FALSE and then calls
 * postOperationPage.
 */
package app.ui.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.home.OperationFragment;

public final class OperationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OperationFragment fragment;

    public OperationRefreshListener(OperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        Boolean bool2 = Boolean.FALSE;
        final OperationFragment self2 = fragment;
        // The flag is stored before postOperationPage runs.
        self2.addLoading = bool2;
        self2.postOperationPage();
    }
}
