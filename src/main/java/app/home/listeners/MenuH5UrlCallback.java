/*
 * Handles the page-URL response for the H5 menu screen by loading the first entry of pageData into
 * the activity's web view.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.MenuH5Activity;
import com.miterix.PhoenixHealth.bean.WebUrlObject;

import network.ResponseCallback;

public final class MenuH5UrlCallback extends ResponseCallback {
    public final MenuH5Activity activity;

    public MenuH5UrlCallback(MenuH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultLoaded(Object callbackData) {
        WebUrlObject object = (WebUrlObject) callbackData;
        // pageData must hold at least one entry; if it is empty, get(0) throws.
        activity.webView.loadUrl(object.pageData.get(0));
    }
}
