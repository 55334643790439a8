/*
 * Click handler for the program detail report option. It shows a success toast and then dismisses
 * the share mask through ProgramDetailActivity.hideShareMask, without any network request.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class ProgramDetailReportListener implements View.OnClickListener {
    public final ProgramDetailActivity activity;

    public ProgramDetailReportListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.show("举报成功！");
        ProgramDetailActivity.hideShareMask(activity);
    }
}
