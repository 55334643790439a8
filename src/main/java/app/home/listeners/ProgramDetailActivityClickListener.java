/*
 * On click, only calls ProgramDetailActivity.hideShareMask on the activity it was built with.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;

public final class ProgramDetailActivityClickListener implements View.OnClickListener {

    public final ProgramDetailActivity activity;

    public ProgramDetailActivityClickListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProgramDetailActivity.hideShareMask(activity);
    }

}
