package listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.course.FamousCourseFragment;

/** Pull to refresh of the famous-course tab: reloads the page without the loading dialog. */
public final class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FamousCourseFragment fragment;

    public CourseRefreshListener(FamousCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.needsReload = false;
        fragment.loadCourses();
    }
}
