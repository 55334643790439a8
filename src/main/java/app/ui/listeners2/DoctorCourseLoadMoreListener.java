/*
 * Advances the course page, then loads more courses for the doctor if a doctor id is set,
 * otherwise for the keyword search; with both null only the page changes.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.DoctorCourseFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class DoctorCourseLoadMoreListener implements OnLoadMoreListener {

    private final DoctorCourseFragment fragment;

    public DoctorCourseLoadMoreListener(DoctorCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page += 1;
        if (fragment.doctorId != null) {
            fragment.loadDoctorCourses();
        } else if (fragment.keyword != null) {
            fragment.searchCourses();
        }
    }

}
