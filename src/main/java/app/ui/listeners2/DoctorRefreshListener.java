/*
 * Refresh disables load-more, clears the login-requirement flag, resets the page number to 1 and
 * reloads doctors; all three fields are set before the load call runs.
 */
package app.ui.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.home.DoctorFragment;

public final class DoctorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final DoctorFragment fragment;

    public DoctorRefreshListener(DoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.requireLogin = false;
        fragment.pageNumber = 1;
        fragment.loadDoctors();
    }

}
