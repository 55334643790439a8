/*
 * Click handler that shows the report-success toast and then calls DoctorColumnActivity's static
 * hideLoading with this activity. No request is sent from this code.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class DoctorColumnReportListener implements View.OnClickListener {
    public final DoctorColumnActivity activity;

    public DoctorColumnReportListener(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ToastUtils.show("举报成功！");
        DoctorColumnActivity.hideLoading(activity);
    }
}
