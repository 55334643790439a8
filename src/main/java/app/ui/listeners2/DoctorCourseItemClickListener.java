/*
 * Opens the course content screen for a tapped course, passing its course id under "courseId".
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.CourseObject;
import com.miterix.PhoenixHealth.ui.home.DoctorCourseFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class DoctorCourseItemClickListener implements OnItemClickListener {

    private final DoctorCourseFragment fragment;

    public DoctorCourseItemClickListener(DoctorCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The fragment's course list is read directly, without resyncing from the adapter as other
        // item listeners do, so it must hold the same items in the same order as the adapter for
        // position to pick the tapped course.
        CourseObject.Course targetCourse = fragment.courses.get(position);
        Intent intent = new Intent(fragment.getActivity(), CourseContentActivity.class);
        intent.putExtra("courseId", targetCourse.courseId);
        fragment.startActivity(intent);
    }

}
