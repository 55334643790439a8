/*
 * On click, shows a report-success toast and hides the course content popup. No request is sent,
 * so the toast appears whatever the network state.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class ReportConfirmClickListener implements View.OnClickListener {
    public final CourseContentActivity activity;

    public ReportConfirmClickListener(CourseContentActivity courseContentActivity) {
        this.activity = courseContentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ToastUtils.show("举报成功！");
        CourseContentActivity.hidePopup(this.activity);
    }
}
