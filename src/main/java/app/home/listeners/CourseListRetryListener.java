/*
 * Loads the next page of courses. pageNo goes up first, and then the activity's source picks the
 * loader: null uses loadCourses, menu uses loadMenuCourses, and category_group or category_all use
 * loadCategoryCourses.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.CourseListActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * 课程列表 - 加载下一页
 */
public final class CourseListRetryListener implements OnLoadMoreListener {

    public final CourseListActivity activity;

    public CourseListRetryListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the call so the loader reads the new page number. Any source not
        // listed below still raises pageNo but loads nothing.
        activity.pageNo++;
        if (activity.source == null) {
            activity.loadCourses();
        } else if (activity.source.equals("menu")) {
            activity.loadMenuCourses();
        } else if (activity.source.equals("category_group") || activity.source.equals("category_all")) {
            activity.loadCategoryCourses();
        }
    }
}
