/*
 * Closes the course file's share panel by passing the activity to the static hideLoadingView.
 * ExitFileClickListener has the same effect from the panel's close button.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;

public final class BackToCourseClickListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public BackToCourseClickListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CourseFileActivity.hideLoadingView(activity);
    }
}
