/*
 * Closes the doctor detail screen when its back control is tapped, by finishing the activity so
 * the screen beneath it shows again.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;

public final class DoctorDetailBackClickListener implements View.OnClickListener {
    public final DoctorDetailActivity activity;

    public DoctorDetailBackClickListener(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
