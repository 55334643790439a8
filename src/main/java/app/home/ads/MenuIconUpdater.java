/*
 * Sets the icon of the fourth bottom-navigation item, at index 3 (the profile tab), from the
 * boolean result: the "new" drawable when true, the plain one when false.
 */
package app.home.ads;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;

import network.ResponseCallback;

public final class MenuIconUpdater extends ResponseCallback<Boolean> {

    public final MainActivity activity;

    public MenuIconUpdater(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Boolean isSuccess) {
        if (isSuccess) {
            this.activity.bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.nav_profile_new);
        } else {
            this.activity.bottomNavigation.getMenu().getItem(3).setIcon(R.drawable.nav_profile);
        }
    }
}
