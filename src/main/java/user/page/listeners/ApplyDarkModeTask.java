/*
 * Applies the stored dark-mode choice and then restarts the app, 1.5 seconds after run is called,
 * on the main thread.
 */
package user.page.listeners;

import android.os.Handler;
import android.os.Looper;

import com.miterix.PhoenixHealth.ui.user.UserFragment;
import com.miterix.PhoenixHealth.utils.DarkModeSwitcher;

public final class ApplyDarkModeTask implements Runnable {

    public final UserFragment fragment;

    @Override
    public final void run() {
        // Posting to the main looper means run may be called from any thread. dark_mode is read
        // from fragment.storage when the delay ends, not when run was called.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                new DarkModeSwitcher(fragment.getContext()).switchDarkMode("position_userpage", fragment.storage.getBoolean("dark_mode"));
                UserFragment.restartApp(fragment);// 重启App
            }
        }, 1500L);
    }

    public ApplyDarkModeTask(UserFragment fragment) {
        this.fragment = fragment;
    }

}
