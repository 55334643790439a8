/*
 * Opens the course's ratings screen with the course id and the "CourseContentBottom" sending
 * position. It uses request code 200, the same code the rating row actions use, so the content
 * screen handles both returns alike.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseRatesActivity;

public final class OpenCourseRatesListener implements View.OnClickListener {
    public final CourseContentActivity activity;

    public OpenCourseRatesListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CourseRatesActivity.class);
        intent.putExtra("courseId", activity.courseId);
        intent.putExtra("sendPosition", "CourseContentBottom");
        activity.startActivityForResult(intent, 200);
    }
}
