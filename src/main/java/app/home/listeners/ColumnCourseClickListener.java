/*
 * Opens the course screen for the course a user taps in a column's course list.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.bean.CourseObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ColumnCourseClickListener implements OnItemClickListener {
  public final ColumnDetailActivity activity;
  
  public ColumnCourseClickListener(ColumnDetailActivity columnDetailActivity) {
    this.activity = columnDetailActivity;
  }
  
  @Override
  public final void onItemClick(BaseQuickAdapter<?, ?> paramBaseQuickAdapter, View paramView, int paramInt) {
    // The tapped position indexes courseBriefList directly, so the adapter's rows must be in the
    // same order as that list. A position outside the list throws.
    CourseObject.Course course = activity.columnObject.courseBriefList.get(paramInt);
    Intent intent = new Intent(activity, CourseContentActivity.class);
    // The course screen receives only the course id under the "courseId" key.
    intent.putExtra("courseId", course.courseId);
    activity.startActivity(intent);
  }
}
