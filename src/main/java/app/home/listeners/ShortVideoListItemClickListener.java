/*
 * Opens the short-video player from the short-video list, starting at the tapped position in the
 * activity's videos list. The player also receives the list's paging and filter values: pageNo,
 * categoryId, source, groupId and menuId.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoListActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 短视频列表 - 列表项点击
 */
public final class ShortVideoListItemClickListener implements OnItemClickListener {

    public final ShortVideoListActivity activity;

    public ShortVideoListItemClickListener(ShortVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        // The full loaded list is passed, so playIndex lines up with position only while the
        // adapter shows videos in the same order.
        intent.putExtra("videoList", activity.videos);
        intent.putExtra("playIndex", position);
        // This is the list's current pageNo counter, the last page loaded, not a value computed
        // from position.
        intent.putExtra("pageIndex", activity.pageNo);
        intent.putExtra("categoryId", activity.categoryId);
        intent.putExtra("source", activity.source);
        intent.putExtra("groupId", activity.groupId);
        intent.putExtra("menuId", activity.menuId);
        activity.startActivity(intent);
    }
}
