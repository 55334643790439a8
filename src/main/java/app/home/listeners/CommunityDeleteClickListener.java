/*
 * Asks for confirmation before a community post is deleted. A click builds a dialog that cannot be
 * cancelled by the back key or an outside tap. Its positive button hands off to
 * DeleteConfirmListener and its negative button just dismisses it. Both buttons are restyled after
 * the dialog is shown.
 */
package app.home.listeners;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;

public final class CommunityDeleteClickListener implements View.OnClickListener
{
    public final CommunityContentActivity activity;

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Because the dialog is not cancelable, it closes only through one of its two buttons.
        builder.setTitle(null)
                .setMessage("删除该内容？")
                .setCancelable(false)
                .setPositiveButton("删除", new DeleteConfirmListener(this))
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        // getButton returns the buttons only once the dialog has been shown, so the styling below
        // must follow show().
        dialog.show();
        // -1 is the positive (delete) button and -2 the negative one. As a colour, -1 is opaque
        // white.
        Button deleteButton = dialog.getButton(-1);
        deleteButton.setTextColor(Color.parseColor("#333333"));
        deleteButton.setBackgroundColor(-1);
        Button cancelButton = dialog.getButton(-2);
        cancelButton.setTextColor(Color.parseColor("#999999"));
        cancelButton.setBackgroundColor(-1);
    }

    public CommunityDeleteClickListener(CommunityContentActivity activity)
    {
        this.activity = activity;
    }
}
