/*
 * Tap handler for DoctorColumnActivity's right bar item: it shows loadingView, the view holding
 * the share panel wired by DoctorColumnShareCallback.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;

public final class DoctorColumnShowListener implements View.OnClickListener {
    public final DoctorColumnActivity activity;

    public DoctorColumnShowListener(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
