/*
 * A tap on a short video's category label opens ShortVideoListActivity for that video's category.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ShortVideoListActivity;
import com.miterix.PhoenixHealth.adapter.ShortVideoAdapter;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

/**
 * 短视频 - 点击分类标签，打开该分类的短视频列表
 */
public final class CategoryClickListener implements View.OnClickListener {

    private final ShortVideoAdapter adapter;
    private final ShortVideoObject.ShortVideo video;

    public CategoryClickListener(ShortVideoAdapter adapter, ShortVideoObject.ShortVideo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context starts the new screen, so the listener needs no activity of its
        // own.
        Intent intent = new Intent(adapter.getContext(), ShortVideoListActivity.class);
        // The list screen gets the source kind and the category id of the video this listener was
        // built for.
        intent.putExtra("source", "category");
        intent.putExtra("categoryId", video.categoryId);
        adapter.getContext().startActivity(intent);
    }

}
