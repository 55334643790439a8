/*
 * Report button in CommunityActivity. It shows a dialog with five report reasons and the first one
 * preselected. Confirm goes to ReportSuccessDialogClickListener, and cancel has no handler, so it
 * only dismisses the dialog.
 */
package app.home.listeners;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;


public final class ReportDialogListener implements View.OnClickListener {
    public final CommunityActivity activity;

    public ReportDialogListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择举报理由");
        String[] items = {"违法违规、暴力、色情、诈骗", "人身攻击、侵犯隐私", "不实信息、谣言", "营销内容、广告内容", "盗版、侵权"};
        // Picking a reason goes to NoOpDialogClickListener, and the confirm listener is built
        // without the chosen index.
        builder.setSingleChoiceItems(items, 0, new NoOpDialogClickListener());
        builder.setPositiveButton("确认", new ReportSuccessDialogClickListener());
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons exist only once the dialog is shown, so styling follows show(): confirm gets
        // dark grey text and cancel lighter grey, both on white.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setTextColor(Color.parseColor("#333333"));
        positive.setBackgroundColor(Color.WHITE);
        Button neg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        neg.setTextColor(Color.parseColor("#999999"));
        neg.setBackgroundColor(Color.WHITE);
    }
}
