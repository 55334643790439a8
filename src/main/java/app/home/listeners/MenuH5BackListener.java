/*
 * Back button for a MenuH5Activity web page: if the WebView has history it goes back one page,
 * otherwise the activity finishes. Before it finishes, if MainActivityChecker reports no running
 * MainActivity, a MainActivity is started.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.activity.home.MenuH5Activity;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;

public final class MenuH5BackListener implements View.OnClickListener {
    public final MenuH5Activity activity;

    @Override
    public final void onClick(View view) {
        if (!activity.webView.canGoBack() && !MainActivityChecker.isMainActivityRunning(activity)) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // Nothing between the two canGoBack reads changes the history, so the two branches agree.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }

    public MenuH5BackListener(MenuH5Activity menuH5Activity) {
        this.activity = menuH5Activity;
    }
}
