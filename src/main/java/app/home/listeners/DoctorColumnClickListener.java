/*
 * Hides the doctor column screen's loading state when its view is clicked.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;

public final class DoctorColumnClickListener implements View.OnClickListener {
  public final DoctorColumnActivity activity;
  
  public DoctorColumnClickListener(DoctorColumnActivity doctorColumnActivity) {
    this.activity = doctorColumnActivity;
  }
  
  @Override
  public final void onClick(View paramView) {
    DoctorColumnActivity.hideLoading(this.activity);
  }
}
