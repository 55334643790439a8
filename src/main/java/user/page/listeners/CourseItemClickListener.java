/*
 * Opens a course's content screen when a row of a course list is tapped. It takes any Fragment,
 * and the row's courseId goes in the courseId extra.
 */
package user.page.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.CourseObject;

public final class CourseItemClickListener implements OnItemClickListener {

    public final Fragment fragment;

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Every adapter entry must be a CourseObject.Course; any other entry type throws
        // ClassCastException here.
        CourseObject.Course course = (CourseObject.Course) adapter.getData().get(position);
        // getActivity() is the Intent context, so the fragment must be attached at click time.
        Intent intent = new Intent(fragment.getActivity(), CourseContentActivity.class);
        intent.putExtra("courseId", course.courseId);
        fragment.startActivity(intent);
    }

    public CourseItemClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

}
