/*
 * Opens the course content popup on click by making the activity's popupView visible; hidePopup,
 * used by the collapse listener, closes it again.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;

public final class CourseContentShowListener implements View.OnClickListener {
    public final CourseContentActivity activity;

    public CourseContentShowListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupView.setVisibility(View.VISIBLE);
    }
}
