/*
 * Click handler that holds a ColumnDetailActivity and, on any click, passes it to the activity's
 * static hideEmptyView; it keeps no other state.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;

public final class ColumnDetailClickListener2 implements View.OnClickListener {
    public final ColumnDetailActivity activity;

    public ColumnDetailClickListener2(ColumnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ColumnDetailActivity.hideEmptyView(activity);
    }
}
