/*
 * Logout button handler: it sends a GET to "/user/logout" expecting a String, and all local
 * sign-out work is left to LogoutCallback on success.
 */
package app.user.callbacks;

import android.view.View;

import com.miterix.PhoenixHealth.activity.user.SettingActivity;

/**
 * 退出按钮点击回调
 */
public final class LogoutClickListener implements View.OnClickListener {

    private final SettingActivity activity;


    public LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getPresenter().get("/user/logout", true, null, String.class).subscribe(new LogoutCallback(activity));
    }
}
