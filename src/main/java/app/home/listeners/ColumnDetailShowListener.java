/*
 * Click handler for the column screen's share button. It only makes the activity's emptyView panel
 * visible; ColumnShareConfigListener attaches the panel's own click handlers.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;

public final class ColumnDetailShowListener implements View.OnClickListener {
    public final ColumnDetailActivity activity;

    public ColumnDetailShowListener(ColumnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
