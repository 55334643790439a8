/*
 * Handles the web page's back button: it steps back through the WebView's history while there is
 * any, and otherwise finishes the activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;

public final class WebBackClickListener implements View.OnClickListener{

    public final WebDisplayActivity activity;

    public WebBackClickListener(WebDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no history left and no main activity running, SplashActivity is started before
        // finish below, so leaving this last page opens the splash screen instead of only closing.
        if(!activity.webView.canGoBack() && !MainActivityChecker.isMainActivityRunning(activity)){
            activity.startActivity(new Intent(activity, SplashActivity.class));
        }

        if (activity.webView.canGoBack()) {
            activity.webView.goBack(); // 通过goBack()方法，返回webView的上一页浏览记录
        } else {
            activity.finish();
        }
    }
}
