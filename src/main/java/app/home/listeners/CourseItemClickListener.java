/*
 * Item tap handler for the course list. It copies the adapter's current data into the activity's
 * courses field, then opens the course content screen for the tapped course, passing its courseId
 * as the "courseId" extra.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.CourseListActivity;
import com.miterix.PhoenixHealth.bean.CourseObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class CourseItemClickListener implements OnItemClickListener {
    public final CourseListActivity activity;

    public CourseItemClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The raw cast expects the adapter to hold CourseObject.Course items; position indexes the
        // adapter's own list, so it matches the tapped row.
        ArrayList courses = (ArrayList) adapter.getData();
        activity.courses = courses;
        CourseObject.Course course = (CourseObject.Course) courses.get(position);
        Intent intent = new Intent(activity, CourseContentActivity.class);
        intent.putExtra("courseId", course.courseId);
        activity.startActivity(intent);
    }
}
