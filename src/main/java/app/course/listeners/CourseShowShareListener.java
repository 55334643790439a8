/*
 * Opens the share popup with its report row visible. The button_course_report layout is shown
 * before the popup itself, whereas CourseContentShowListener only shows the popup.
 */
package app.course.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;

public final class CourseShowShareListener implements View.OnClickListener {
    public final CourseContentActivity activity;

    public CourseShowShareListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LinearLayout closeLayout = activity.popupView.findViewById(R.id.button_course_report);
        closeLayout.setVisibility(View.VISIBLE);

        activity.popupView.setVisibility(View.VISIBLE);
    }
}
