package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

/**
 * Click handler for the short video report option. It shows a success toast and then calls
 * ShortVideoActivity.hideEmptyView; nothing is sent to a server here.
 */
public final class ShortVideoReportListener implements View.OnClickListener {
    public final ShortVideoActivity activity;

    public ShortVideoReportListener(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.show("举报成功！");
        ShortVideoActivity.hideEmptyView(activity);
    }
}
