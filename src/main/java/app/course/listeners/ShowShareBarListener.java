/*
 * Opens the share panel by making the activity's loadingView visible. CourseFileShareListener
 * attaches this listener to the floating drag button.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;

public final class ShowShareBarListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public ShowShareBarListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
