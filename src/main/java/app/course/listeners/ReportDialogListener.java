/*
 * Shows the report dialog: a single-choice list of five reasons with the first one preselected, a
 * confirm button that shows a success toast, and a cancel button that just closes the dialog. The
 * chosen reason is never read.
 */
package app.course.listeners;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;


public final class ReportDialogListener implements View.OnClickListener {
    public final CourseContentActivity activity;

    public ReportDialogListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View view) {
        PopupMenu reportPopup = new PopupMenu(activity, view);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择举报理由");
        String[] items = {"违法违规、暴力、色情、诈骗", "人身攻击、侵犯隐私", "不实信息、谣言", "营销内容、广告内容", "盗版、侵权"};
        builder.setSingleChoiceItems(items, 0, new EmptyDialogClickListener());
        builder.setPositiveButton("确认", new ReportSuccessDialogListener());
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The buttons are styled after show(), because AlertDialog.getButton returns the buttons
        // only once the dialog has been shown.
        Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#333333"));
        btnPositive.setBackgroundColor(Color.WHITE);
        Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNegative.setTextColor(Color.parseColor("#999999"));
        btnNegative.setBackgroundColor(Color.WHITE);
    }
}
