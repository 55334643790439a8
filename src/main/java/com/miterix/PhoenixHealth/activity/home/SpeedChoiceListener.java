/*
 * Applies the speed tapped in the dialog built by SpeedButtonListener, reaching
 * ProgramDetailActivity through that listener's activity field. Each of the seven indices follows
 * the order of the dialog's choices. Each one updates the speed label, the stored playbackSpeed
 * that the dialog preselects from, and the player's media speed. It then reports the change
 * through reportSpeedChange, and indices outside 0 to 6 do nothing.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.DialogInterface;

public final class SpeedChoiceListener implements DialogInterface.OnClickListener {
    public final SpeedButtonListener listener;

    public SpeedChoiceListener(SpeedButtonListener listener) {this.listener = listener;}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // For example, which 3 shows the 1.25 label, stores 1.25, sets the media speed to 1.25 and
        // reports "1.25".
        switch(which) {
            case 0: {
                listener.activity.speedText.setText("0.5倍");
                listener.activity.playbackSpeed = (float) 0.5;
                // player and its mediaInterface are used without a null check, so a player must
                // already exist when a speed is chosen.
                listener.activity.player.mediaInterface.setSpeed((float) 0.5);
                // The report is sent after the speed is applied, as a separate request whose
                // outcome does not affect playback.
                ProgramDetailActivity.reportSpeedChange(listener.activity, "0.5");
                break;
            }
            case 1: {
                listener.activity.speedText.setText("0.75倍");
                listener.activity.playbackSpeed = (float) 0.75;
                listener.activity.player.mediaInterface.setSpeed((float) 0.75);
                ProgramDetailActivity.reportSpeedChange(listener.activity, "0.75");
                break;
            }
            case 2: {
                listener.activity.speedText.setText("1.0倍");
                listener.activity.playbackSpeed = (float) 1.0;
                listener.activity.player.mediaInterface.setSpeed((float) 1.0);
                ProgramDetailActivity.reportSpeedChange(listener.activity, "1.0");
                break;
            }
            case 3: {
                listener.activity.speedText.setText("1.25倍");
                listener.activity.playbackSpeed = (float) 1.25;
                listener.activity.player.mediaInterface.setSpeed((float) 1.25);
                ProgramDetailActivity.reportSpeedChange(listener.activity, "1.25");
                break;
            }
            case 4: {
                listener.activity.speedText.setText("1.5倍");
                listener.activity.playbackSpeed = (float) 1.5;
                listener.activity.player.mediaInterface.setSpeed((float) 1.5);
                ProgramDetailActivity.reportSpeedChange(listener.activity, "1.5");
                break;
            }
            case 5: {
                listener.activity.speedText.setText("1.75倍");
                listener.activity.playbackSpeed = (float) 1.75;
                listener.activity.player.mediaInterface.setSpeed((float) 1.75);
                ProgramDetailActivity.reportSpeedChange(listener.activity, "1.75");
                break;
            }
            case 6: {
                listener.activity.speedText.setText("2.0倍");
                listener.activity.playbackSpeed = (float) 2.0;
                listener.activity.player.mediaInterface.setSpeed((float) 2.0);
                ProgramDetailActivity.reportSpeedChange(listener.activity, "2.0");
                break;
            }
        }
    }

}
