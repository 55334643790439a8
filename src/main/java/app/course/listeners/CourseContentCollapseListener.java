/*
 * Closes the course content share popup on click by passing the activity that built this listener
 * to the static hidePopup.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;

public final class CourseContentCollapseListener implements View.OnClickListener {
    public final CourseContentActivity activity;

    public CourseContentCollapseListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CourseContentActivity.hidePopup(activity);
    }
}
