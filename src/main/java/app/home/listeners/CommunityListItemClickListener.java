/*
 * Item-click handler for the community list that opens CommunityActivity for the tapped community,
 * passing its id as the "id" extra.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityListActivity;
import com.miterix.PhoenixHealth.bean.CommunityObject;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class CommunityListItemClickListener implements OnItemClickListener {
    public final CommunityListActivity activity;

    public CommunityListItemClickListener(CommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> helper, @NonNull View item, int position) {
        // Refreshes activity.items from the adapter on each click, so that position indexes the
        // data currently shown. The cast assumes getData returns an ArrayList.
        activity.items = (ArrayList) activity.listAdapter.getData();
        final CommunityObject.CommunityListObject community = activity.items.get(position);
        Intent intent = new Intent(activity, CommunityActivity.class);
        intent.putExtra("id", community.id);
        activity.startActivity(intent);
    }
}
