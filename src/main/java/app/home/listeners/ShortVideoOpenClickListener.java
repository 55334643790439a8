/*
 * On click, only calls ShortVideoActivity.hideEmptyView on the activity it was built with.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;

public final class ShortVideoOpenClickListener implements View.OnClickListener {

    public final ShortVideoActivity activity;

    public ShortVideoOpenClickListener(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShortVideoActivity.hideEmptyView(activity);
    }

}
