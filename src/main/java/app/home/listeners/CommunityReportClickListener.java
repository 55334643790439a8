/*
 * Shows a report dialog for community content. It lists five fixed reasons with the first
 * preselected, and its confirm button goes to ReportConfirmListener. Both buttons are restyled
 * after show, and the activity's action bar is hidden.
 */
package app.home.listeners;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;

public final class CommunityReportClickListener implements View.OnClickListener
{
    public final CommunityContentActivity activity;

    @Override
    public final void onClick(View view) {
        final CommunityContentActivity contentActivity = activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(contentActivity);
        builder.setTitle("请选择举报理由");
        // Index 0 preselects the first reason. ReportChoiceListener takes no action on later
        // picks.
        builder.setSingleChoiceItems(new String[]{"违法违规、暴力、色情、诈骗", "人身攻击、侵犯隐私", "不实信息、谣言", "营销内容、广告内容", "盗版、侵权"}, 0, new ReportChoiceListener());
        builder.setPositiveButton("确认", new ReportConfirmListener());
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The buttons exist only after show(). -1 is the positive button, -2 the negative, and -1
        // as a colour is white.
        Button button = dialog.getButton(-1);
        button.setTextColor(Color.parseColor("#333333"));
        button.setBackgroundColor(-1);
        Button button1 = dialog.getButton(-2);
        button1.setTextColor(Color.parseColor("#999999"));
        button1.setBackgroundColor(-1);
        // Hidden as soon as the dialog appears, whether the user then confirms or cancels. Nothing
        // in this class shows it again.
        contentActivity.actionBar.setVisibility(View.GONE);
    }

    public CommunityReportClickListener(CommunityContentActivity activity)
    {
        this.activity = activity;
    }
}
