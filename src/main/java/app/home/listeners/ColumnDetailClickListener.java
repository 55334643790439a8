/*
 * Click handler that passes its column detail activity to the activity's static hideEmptyView
 * method on every tap, whichever view fired it.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;

public final class ColumnDetailClickListener implements View.OnClickListener {
    public final ColumnDetailActivity activity;

    public ColumnDetailClickListener(ColumnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ColumnDetailActivity.hideEmptyView(activity);
    }
}
