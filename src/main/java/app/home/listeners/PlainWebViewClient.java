/*
 * A WebViewClient that claims every URL load the page starts, so the WebView itself does not
 * follow links or redirects; page-start handling stays the default.
 */
package app.home.listeners;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

/**
 * 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，则
 * return true, 否则返回false
 */
public final class PlainWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true without calling loadUrl means the requested URL is simply not loaded; the
        // String overload covers devices older than Lollipop.
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return true;
    }

    /**
     * onPageStarted()------------加载页面开始的时候
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
};
