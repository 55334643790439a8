/*
 * Reloads the course list on click by calling loadCourses. It ignores the activity's source and
 * leaves pageNo unchanged.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.CourseListActivity;

/**
 * 课程列表 - 点击重新加载
 */
public final class CourseListMoreClickListener implements View.OnClickListener {

    public final CourseListActivity activity;

    public CourseListMoreClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int initialCode = CourseListActivity.INITIAL_CODE;
        activity.loadCourses();
    }
}
