/*
 * Shows a single-choice dialog of seven playback speeds for the current player on the course file
 * page. The activity's playSpeed picks the preselected row. Choosing a row updates the speed
 * label, stores the speed back in playSpeed, applies it to the player and reports the choice. The
 * confirm button has no action of its own beyond closing the dialog, and nothing appears when no
 * player is current.
 */
package app.course.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.media.MLPlayer;

public final class PlaybackSpeedDialogListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public PlaybackSpeedDialogListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("请设置视频播放速度");

        // Positions 0 to 6 of this array must stay in the same order as the cases in both switches
        // below.
        final String[] items = {"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "1.75x", "2.0x"};
        final MLPlayer mlPlayer = (MLPlayer) Jzvd.CURRENT_JZVD;
        // With no current player there is nothing to change, so the dialog is never shown.
        if (mlPlayer == null) return;
        int selected;
        // playSpeed is a float turned into text, so it matches only exact forms such as "0.5" or
        // "1.0". For example, 1.0f becomes "1.0" and selects row 2, while any other value falls
        // back to row 0, the 0.5x entry.
        switch (String.valueOf(this.activity.playSpeed)) {
            case "0.5":
                selected = 0;
                break;
            case "0.75":
                selected = 1;
                break;
            case "1.0":
                selected = 2;
                break;
            case "1.25":
                selected = 3;
                break;
            case "1.5":
                selected = 4;
                break;
            case "1.75":
                selected = 5;
                break;
            case "2.0":
                selected = 6;
                break;
            default:
                selected = 0;
                break;
        }

        // Each pick takes effect at once, before confirm is pressed, and the list click does not
        // close the dialog.
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        activity.speedText.setText("0.5倍");
                        activity.playSpeed = 0.5f;
                        mlPlayer.setPlaySpeed(0.5f);
                        // The report gets the plain number text, without the 倍 suffix that the
                        // label shows.
                        CourseFileActivity.reportSpeedClick(activity, "0.5");
                        break;
                    case 1:
                        activity.speedText.setText("0.75倍");
                        activity.playSpeed = 0.75f;
                        mlPlayer.setPlaySpeed(0.75f);
                        CourseFileActivity.reportSpeedClick(activity, "0.75");
                        break;
                    case 2:
                        activity.speedText.setText("1.0倍");
                        activity.playSpeed = 1.0f;
                        mlPlayer.setPlaySpeed(1f);
                        CourseFileActivity.reportSpeedClick(activity, "1.0");
                        break;
                    case 3:
                        activity.speedText.setText("1.25倍");
                        activity.playSpeed = 1.25f;
                        mlPlayer.setPlaySpeed((1.25f));
                        CourseFileActivity.reportSpeedClick(activity, "1.25");
                        break;
                    case 4:
                        activity.speedText.setText("1.5倍");
                        activity.playSpeed = 1.5f;
                        mlPlayer.setPlaySpeed(1.5f);
                        CourseFileActivity.reportSpeedClick(activity, "1.5");
                        break;
                    case 5:
                        activity.speedText.setText("1.75倍");
                        activity.playSpeed = 1.75f;
                        mlPlayer.setPlaySpeed(1.75f);
                        CourseFileActivity.reportSpeedClick(activity, "1.75");
                        break;
                    case 6:
                        activity.speedText.setText("2.0倍");
                        activity.playSpeed = 2.0f;
                        mlPlayer.setPlaySpeed(2.0f);
                        CourseFileActivity.reportSpeedClick(activity, "2.0");
                        break;
                }
            }
        });

        builder.setPositiveButton("确认", new NoOpDialogClickListener());

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The button is fetched after show(), because AlertDialog creates its buttons only when it
        // is displayed.
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(Color.parseColor("#333333"));
        btnPositive.setBackgroundColor(Color.WHITE);
    }
}
