/*
 * Swipe-to-refresh handler for the course list that resets paging to the first page and reloads
 * with the loader that matches the activity's source.
 */
package app.home.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.activity.home.CourseListActivity;

public final class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CourseListActivity activity;

    public CourseRefreshListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Set before any loader runs, so the reload starts again from page 1.
        this.activity.pageNo = 1;
        String str = this.activity.source;
        if (str == null) {
            this.activity.loadCourses();
        } else if (str.equals("menu")) {
            this.activity.loadMenuCourses();
        } else if (this.activity.source.equals("category_group")
                || this.activity.source.equals("category_all")) {
            this.activity.loadCategoryCourses();
        }
    }
}
