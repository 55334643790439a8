/*
 * The click makes no request: it shows the fixed toast through ToastUtils, then closes the panel
 * by passing the activity to the static hideLoadingView.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

/**
 * 举报课程：提示举报成功后隐藏面板
 */
public final class CourseFileReportListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public CourseFileReportListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.show("举报成功！");
        CourseFileActivity.hideLoadingView(activity);
    }
}
