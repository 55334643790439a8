/*
 * Tap handler for PopListActivity: each click calls loadList on the activity, whichever view was
 * clicked.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.PopListActivity;

public final class PopListBackListener implements View.OnClickListener {
    public final PopListActivity activity;

    public PopListBackListener(PopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = PopListActivity.defaultTypeIndex;
        activity.loadList();
    }
}
