/*
 * Click handler that finishes its MenuH5Activity at once, without the WebView history step or the
 * MainActivity check done by MenuH5BackListener.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.MenuH5Activity;

public final class MenuH5CloseListener implements View.OnClickListener {
    public final MenuH5Activity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public MenuH5CloseListener(MenuH5Activity menuH5Activity) {
        this.activity = menuH5Activity;
    }
}
