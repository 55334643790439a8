/*
 * Shows a fixed report-success toast, then hides the backView panel; nothing else is sent or
 * recorded here. WebShareConfigListener attaches it to report_view.
 */
package app.ui.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class WebReportClickListener implements View.OnClickListener{

    public final WebDisplayActivity activity;

    public WebReportClickListener(WebDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show("举报成功！");
        activity.backView.setVisibility(View.GONE);
    }
}
