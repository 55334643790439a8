/*
 * Click handler for the live detail report option. It shows a success toast and then calls
 * LiveDetailActivity.hideLoading; no report request is sent from this code.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class LiveDetailReportListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveDetailReportListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.show("举报成功！");
        LiveDetailActivity.hideLoading(activity);
    }
}
