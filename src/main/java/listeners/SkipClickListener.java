/*
 * Click handler holding one SplashActivity; each tap passes it to the static
 * SplashActivity.jumpToMain, and the tapped view is ignored.
 */
package listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.other.SplashActivity;

public final class SkipClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashActivity.jumpToMain(activity);
    }
}
