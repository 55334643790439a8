/*
 * Opens a doctor's detail screen when an author row in a course's author list is tapped, passing
 * that author's doctorId to DoctorDetailActivity.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.bean.CourseDetailObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 添加作者点击监听.
 * @see CourseDetailObject.Author
 */
public final class CourseAuthorClickListener implements OnItemClickListener {

    public final CourseContentActivity activity;

    public CourseAuthorClickListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter position is used directly as an index into courseDetail.authors, so the rows
        // must be in the same order as that list. For example, position 2 opens the third author.
        CourseDetailObject.Author author = activity.courseDetail.authors.get(position);
        Intent intent = new Intent(activity, DoctorDetailActivity.class);
        intent.putExtra("doctorId", author.doctorId);
        activity.startActivity(intent);
    }
}
