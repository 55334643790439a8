/*
 * Refresh restarts the course list from page 1, using the same doctor-then-keyword choice as
 * load-more.
 */
package app.ui.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.home.DoctorCourseFragment;

public final class DoctorCourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final DoctorCourseFragment fragment;

    public DoctorCourseRefreshListener(DoctorCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The course list is emptied before the request; unlike the other refresh listeners, this
        // one does not touch the load-more module.
        fragment.courses.clear();
        fragment.page = 1;
        if (fragment.doctorId != null) {
            fragment.loadDoctorCourses();
        } else if (fragment.keyword != null) {
            fragment.searchCourses();
        }
    }

}
