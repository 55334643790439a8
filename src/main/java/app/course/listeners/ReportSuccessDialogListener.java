/*
 * Confirm handler for the report dialog. It only shows a success toast and sends nothing.
 */
package app.course.listeners;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class ReportSuccessDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtils.show("举报成功");
    }
}
