/*
 * Report tap for ColumnDetailActivity: it shows a "Report successful!" toast at once and hides the
 * activity's empty view; this handler sends nothing.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class ColumnReportClickListener implements View.OnClickListener {
    public final ColumnDetailActivity activity;

    public ColumnReportClickListener(ColumnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ToastUtils.show("举报成功！");
        ColumnDetailActivity.hideEmptyView(activity);
    }
}
