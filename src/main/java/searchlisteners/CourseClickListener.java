/*
 * Item click handler for the course results. It takes the course at the clicked position from the
 * fragment's courses list, not from the adapter passed in, and starts CourseContentActivity with
 * that course's courseId.
 */
package searchlisteners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.CourseObject;
import com.miterix.PhoenixHealth.ui.search.SearchAllFragment;

public final class CourseClickListener implements OnItemClickListener {

    private final SearchAllFragment fragment;

    public CourseClickListener(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position must be valid in fragment.courses, so that list has to hold the same entries,
        // in the same order, as the adapter showing them; otherwise get throws or opens another
        // course.
        CourseObject.Course course = fragment.courses.get(position);
        Intent intent = new Intent(fragment.getActivity(), CourseContentActivity.class);
        intent.putExtra("courseId", course.courseId);
        fragment.startActivity(intent);
    }

}
