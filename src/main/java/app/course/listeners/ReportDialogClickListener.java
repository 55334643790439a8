/*
 * Opens a dialog that lists five report reasons with the first one preselected. Confirming shows a
 * success toast, and cancelling just closes the dialog. The two buttons are recolored after the
 * dialog is shown.
 */
package app.course.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;


public final class ReportDialogClickListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public ReportDialogClickListener(CourseFileActivity courseFileActivity) {
        this.activity = courseFileActivity;
    }

    @Override
    public final void onClick(@NonNull View view) {
        String[] strArr = {"违法违规、暴力、色情、诈骗", "人身攻击、侵犯隐私", "不实信息、谣言", "营销内容、广告内容", "盗版、侵权"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择举报理由");
        // Index 0 is checked by default. ReportChoiceListener ignores taps, so the reason picked
        // is never read.
        builder.setSingleChoiceItems(strArr, 0, new ReportChoiceListener());
        builder.setPositiveButton("确认", new ReportSuccessListener());
        // A null listener means cancel only dismisses the dialog.
        builder.setNegativeButton("取消", (DialogInterface.OnClickListener) null);
        AlertDialog alertDialogCreate = builder.create();
        alertDialogCreate.show();
        // getButton returns null until the dialog is shown, so colors are applied after show().
        // Here -1 is BUTTON_POSITIVE, -2 is BUTTON_NEGATIVE, and the background -1 is opaque
        // white.
        Button button = alertDialogCreate.getButton(-1);
        button.setTextColor(Color.parseColor("#333333"));
        button.setBackgroundColor(-1);
        Button button2 = alertDialogCreate.getButton(-2);
        button2.setTextColor(Color.parseColor("#999999"));
        button2.setBackgroundColor(-1);
    }
}
