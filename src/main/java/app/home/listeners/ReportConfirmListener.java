/*
 * Handles the report dialog's confirm button by showing a toast. It reads neither the dialog nor
 * the chosen index, and sends no request.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class ReportConfirmListener implements DialogInterface.OnClickListener
{
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which)
    {
        ToastUtils.show("举报成功");
    }
}
