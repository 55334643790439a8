/*
 * Answers the report action on a comic by showing a "report succeeded" toast and hiding the
 * activity's empty/share view; this code sends no request.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class ComicReportClickListener implements View.OnClickListener {
    public final ComicDetailActivity activity;

    public ComicReportClickListener(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ToastUtils.show("举报成功！");
        ComicDetailActivity.hideEmptyView(activity);
    }
}
