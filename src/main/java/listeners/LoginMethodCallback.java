package listeners;

import com.miterix.PhoenixHealth.activity.other.SplashActivity;

import network.ResponseCallback;

// /all_login_method/show_or_not/{version}: while every login method is hidden the app is in review
public final class LoginMethodCallback extends ResponseCallback<Boolean> {
    public final SplashActivity activity;

    public LoginMethodCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean showAll) {
        activity.preferences.putBoolean("inReview", !showAll);
    }
}
