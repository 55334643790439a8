/*
 * Pull-to-refresh for the doctor list. It turns off load-more, resets pageNo to 1, and reloads
 * through the loader that matches the activity's source: null uses specialist doctors, menu uses
 * menu doctors, category uses category doctors, and category_group or category_all use group
 * doctors.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;

/**
 * 医生列表 - 下拉刷新
 */
public final class DoctorListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DoctorListActivity activity;

    public DoctorListRefreshListener(DoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled so the list cannot ask for a further page while page 1 reloads;
        // this listener never turns it back on.
        activity.doctorAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Resetting to 1 before the call makes the loader fetch the first page, not the page after
        // the last one shown.
        activity.pageNo = 1;
        if (activity.source == null) {
            activity.loadSpecialistDoctors();
        } else if (activity.source.equals("menu")) {
            activity.loadMenuDoctors();
        } else if (activity.source.equals("category")) {
            activity.loadCategoryDoctors();
        } else if (activity.source.equals("category_group") || activity.source.equals("category_all")) {
            activity.loadCategoryGroupDoctors();
        }
    }
}
