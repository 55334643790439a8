/*
 * Replays the lesson at the activity's current selectedIndex by calling playLesson with it,
 * without changing the selection.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;

public final class CourseFileRefreshListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public CourseFileRefreshListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.playLesson(this.activity.selectedIndex);
    }
}
