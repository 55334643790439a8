/*
 * Opens ComicDetailActivity for the tapped item in the popular-content list, passing the item's
 * resourceId under the key infoId.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.bean.PopContentObject;

public final class PopComicClickListener implements OnItemClickListener {
    public final PopListActivity activity;

    public PopComicClickListener(PopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        // The position is looked up in activity.contentList, not in the adapter, so that list must
        // mirror the adapter's order.
        PopContentObject.PopContent content = activity.contentList.get(i);
        Intent intent = new Intent(activity, ComicDetailActivity.class);
        intent.putExtra("infoId", content.resourceId);
        activity.startActivity(intent);
    }
}
