package listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.miterix.PhoenixHealth.activity.other.SplashActivity;

// "Agree" on the privacy prompt of the first start: remembers it, closes the prompt, starts the SDKs
public final class AgreeClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final RelativeLayout rootView;
    public final View agreeView;

    public AgreeClickListener(SplashActivity activity, RelativeLayout rootView, View agreeView) {
        this.activity = activity;
        this.rootView = rootView;
        this.agreeView = agreeView;
    }

    @Override
    public void onClick(View view) {
        activity.preferences.putBoolean("agree_policy", true);
        rootView.removeView(agreeView);
        activity.initSdks();
    }
}
