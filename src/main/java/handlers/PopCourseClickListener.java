/*
 * A tap on an entry of the course ranking list opens CourseContentActivity for that entry.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.bean.PopContentObject;

/**
 * 课程榜单 - 列表项点击：打开课程详情
 */
public final class PopCourseClickListener implements OnItemClickListener {
    public final PopListActivity activity;

    public PopCourseClickListener(PopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Indexes activity.contentList rather than the adapter's data, so that list must stay in
        // the same order as the rows shown.
        PopContentObject.PopContent item = activity.contentList.get(position);
        Intent intent = new Intent(activity, CourseContentActivity.class);
        // The ranking entry's resourceId is what is sent as the course id.
        intent.putExtra("courseId", item.resourceId);
        activity.startActivity(intent);
    }
}
