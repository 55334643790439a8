package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;

public final class LiveDetailExitClickListener implements View.OnClickListener
{
    public final LiveDetailActivity activity;

    @Override
    public final void onClick(View view) {
        LiveDetailActivity liveDetailActivity = activity;
        if (!MainActivityChecker.isMainActivityRunning(liveDetailActivity)) {
            Intent intent = new Intent(liveDetailActivity.getApplicationContext(), SplashActivity.class);
            intent.setFlags(268435456);
            liveDetailActivity.startActivity(intent);
        }
        liveDetailActivity.finish();
    }

    public LiveDetailExitClickListener(LiveDetailActivity activity)
    {
        this.activity = activity;
    }
}
