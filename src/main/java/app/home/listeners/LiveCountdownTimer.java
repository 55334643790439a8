/*
 * Counts down to a live session's start. Every second it writes the days, hours, minutes and
 * seconds left into the activity's pendingLayout, and when time runs out it reloads the live
 * detail.
 */
package app.home.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

public final class LiveCountdownTimer extends CountDownTimer {
    public final LiveDetailActivity activity;

    public LiveCountdownTimer(LiveDetailActivity activity, long millisInFuture) {
        // The countdown ticks once every 1000 ms.
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int unused = LiveDetailActivity.DEFAULT_INDEX;
        // Example: 90061000 ms gives 90061 s, which is 1 day, 1 hour, 1 minute and 1 second. The
        // values are not zero-padded.
        long secondsTotal = millisUntilFinished / 1000;
        long days = secondsTotal / 86400;
        long hours = (secondsTotal % 86400) / 3600;
        long minutes = (secondsTotal % 3600) / 60;
        long seconds = secondsTotal % 60;

        TextView daysText = activity.pendingLayout.findViewById(R.id.time_day);
        TextView hoursText = activity.pendingLayout.findViewById(R.id.time_hour);
        TextView minutesText = activity.pendingLayout.findViewById(R.id.time_minute);
        TextView secondsText = activity.pendingLayout.findViewById(R.id.time_second);

        daysText.setText(String.valueOf(days));
        hoursText.setText(String.valueOf(hours));
        minutesText.setText(String.valueOf(minutes));
        secondsText.setText(String.valueOf(seconds));
    }

    @Override
    public void onFinish() {
        // startCountDown must still be set here because cancel is called on it; it is then cleared
        // before loadDetail runs.
        activity.startCountDown.cancel();
        activity.startCountDown = null;
        activity.loadDetail();
    }
}
