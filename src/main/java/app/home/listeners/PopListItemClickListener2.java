/*
 * Item tap in PopListActivity's list: it opens CourseContentActivity for the tapped entry and
 * passes the entry's resourceId as the "courseId" extra.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.bean.PopContentObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class PopListItemClickListener2 implements OnItemClickListener {
    public final PopListActivity activity;

    public PopListItemClickListener2(PopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> ad, @NonNull View v, int pos) {
        // The entry is looked up in activity.contentList by adapter position, so that list must
        // match the adapter's order and size; a position past its end throws.
        PopContentObject.PopContent content = activity.contentList.get(pos);
        Intent intent = new Intent(activity, CourseContentActivity.class);
        intent.putExtra("courseId", content.resourceId);
        activity.startActivity(intent);
    }
}
