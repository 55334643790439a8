/*
 * Confirm button of the report-success dialog: it only shows a toast confirming the report.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.utils.ToastUtils;

/**
 * 举报成功弹窗 - 确定按钮点击
 */
public final class ReportSuccessDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtils.show("举报成功");
    }
}
