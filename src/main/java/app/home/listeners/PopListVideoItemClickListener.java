/*
 * Opens the short-video player from the popular-science video list. Every entry of the activity's
 * contentList is copied into a new ShortVideo carrying category, media URL, id, image and title.
 * The player then starts at the tapped position in that list.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.PopContentObject;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 科普视频列表 - 视频项点击
 */
public final class PopListVideoItemClickListener implements OnItemClickListener {

    public final PopListActivity activity;

    public PopListVideoItemClickListener(PopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ArrayList<ShortVideoObject.ShortVideo> videoList = new ArrayList<>();

        // The whole list is copied, not just the tapped item, so the player can move between
        // videos. An empty contentList would give an empty list, but then there is nothing to tap.
        for (int i = 0; i < activity.contentList.size(); i++) {
            PopContentObject.PopContent item = activity.contentList.get(i);
            // ShortVideo is an inner class, so each instance is created through a new outer
            // ShortVideoObject.
            ShortVideoObject.ShortVideo video = new ShortVideoObject().new ShortVideo();
            video.categoryName = item.categoryName;
            video.mediaUrl = item.mediaUrl;
            video.id = item.resourceId;
            video.categoryId = item.categoryId;
            video.imgUrl = item.imageUrl;
            video.title = item.title;
            videoList.add(video);
        }

        Intent intent = new Intent(activity, ShortVideoActivity.class);
        intent.putExtra("videoList", videoList);
        // Valid because videoList mirrors contentList one-to-one and in order; for example, a tap
        // at 3 starts the player on contentList's fourth item.
        intent.putExtra("playIndex", position);
        // Always page 0 here, unlike the short-video list, which passes its current pageNo.
        intent.putExtra("pageIndex", 0);
        activity.startActivity(intent);
    }
}
