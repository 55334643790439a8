package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.MenuH5Activity;

/**
 * Click handler that hides MenuH5Activity's menu by setting menuView to GONE; MenuH5ShowListener
 * makes it visible again.
 */
public final class MenuH5HideListener2 implements View.OnClickListener {
    public final MenuH5Activity activity;

    public MenuH5HideListener2(MenuH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuView.setVisibility(View.GONE);
    }
}
