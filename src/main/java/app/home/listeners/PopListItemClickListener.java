/*
 * Handles taps in the popular-science list. The tapped position is mapped to the matching entry in
 * the activity's contentList, and ProgramDetailActivity is opened with that entry's resourceId as
 * the infoId extra.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.bean.PopContentObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 科普列表 - 列表项点击
 */
public final class PopListItemClickListener implements OnItemClickListener {

    public final PopListActivity activity;

    public PopListItemClickListener(PopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes contentList directly, so the adapter has to show contentList in the
        // same order with no offset rows; otherwise the wrong item opens.
        PopContentObject.PopContent item = activity.contentList.get(position);
        Intent intent = new Intent(activity, ProgramDetailActivity.class);
        intent.putExtra("infoId", item.resourceId);
        activity.startActivity(intent);
    }
}
