/*
 * Opens a single-choice dialog of seven playback speeds for ProgramDetailActivity, preselecting
 * the entry that matches the activity's playbackSpeed. SpeedChoiceListener applies a choice as
 * soon as it is tapped, and the confirm button only closes the dialog.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

public final class SpeedButtonListener implements View.OnClickListener {
    public final ProgramDetailActivity activity;

    public SpeedButtonListener(ProgramDetailActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("请设置视频播放速度");
        String[] choices = {"0.5x","0.75x","1.0x","1.25x","1.5x","1.75x","2.0x"};
        int defaultChoice;
        // String.valueOf on the float gives labels such as "0.75" or "1.0". For example, speed
        // 1.25 preselects index 3, and any unlisted value falls back to index 0.
        switch(String.valueOf(activity.playbackSpeed)) {
            case "0.5": defaultChoice = 0; break;
            case "0.75": defaultChoice = 1; break;
            case "1.0": defaultChoice = 2; break;
            case "1.25": defaultChoice = 3; break;
            case "1.5": defaultChoice = 4; break;
            case "1.75": defaultChoice = 5; break;
            case "2.0": defaultChoice = 6; break;
            default: defaultChoice = 0;
        }
        alertDialogBuilder.setSingleChoiceItems(choices, defaultChoice, new SpeedChoiceListener(this));
        alertDialogBuilder.setPositiveButton("确认", new NoOpDialogListener());
        AlertDialog select = alertDialogBuilder.create();
        select.show();
        // The button is read after show, since the dialog builds its button views while it is
        // being shown.
        Button positiveButton = select.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#333333"));
        positiveButton.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

}
