/*
 * Opens the detail screen for a tapped program in the program list. On each click it first
 * refreshes the activity's shared programs list from the adapter's current data, then takes the
 * entry at the clicked position and passes its id to ProgramDetailActivity as the "infoId" extra.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;
import com.miterix.PhoenixHealth.bean.InfoContentObject;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ProgramListItemClickListener implements OnItemClickListener {
    public final ProgramListActivity activity;

    public ProgramListItemClickListener(ProgramListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Re-reading the adapter data keeps activity.programs in step with any pages the adapter
        // has appended, so position indexes the same list the user sees; position must be within
        // that list.
        activity.programs = (ArrayList<InfoContentObject.InfoContent>) activity.adapter.getData();
        InfoContentObject.InfoContent content = activity.programs.get(position);
        Intent intent = new Intent(activity, ProgramDetailActivity.class);
        intent.putExtra("infoId", content.id);
        activity.startActivity(intent);
    }
}
