/*
 * Opens the doctor detail screen for the doctor of the course shown on the content screen. The
 * doctorId is read from courseDetail at click time, so that detail must already be loaded.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;

public final class OpenDoctorDetailListener implements View.OnClickListener {
    public final CourseContentActivity activity;

    public OpenDoctorDetailListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DoctorDetailActivity.class);
        intent.putExtra("doctorId", activity.courseDetail.doctorId);
        activity.startActivity(intent);
    }
}
