/*
 * Confirm handler for the report dialog. It only shows a success toast, whichever reason was
 * chosen.
 */
package app.course.listeners;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class ReportSuccessListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int which) {
        ToastUtils.show("举报成功");
    }
}
