/*
 * Handles the popup's share_more entry, and a click does the same as collapsing: the owning
 * activity goes to the static hidePopup.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;

public final class CourseContentMoreListener implements View.OnClickListener {
    public final CourseContentActivity activity;

    public CourseContentMoreListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CourseContentActivity.hidePopup(activity);
    }
}
