/*
 * Click handler holding one SplashActivity, whose finish() it calls on each tap; the view passed
 * to onClick is not used.
 */
package listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.other.SplashActivity;

// "Disagree" on the privacy prompt: the app closes
public final class DisagreeClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public DisagreeClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
