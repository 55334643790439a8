/*
 * Shows a web view and its close button once a page finishes loading, then hides both again twelve
 * seconds later.
 */
package app.home.ads;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

public final class AutoHideWebViewClient extends WebViewClient {

    public final ImageButton closeButton;
    public final WebView webView;

    public AutoHideWebViewClient(WebView webView, ImageButton closeButton) {
        super();
        this.closeButton = closeButton;
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.closeButton.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.VISIBLE);

        // The Handler has no explicit looper, so it binds to the calling thread's looper, which
        // for WebViewClient callbacks is the UI thread; the hide runs even if the user already
        // closed the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                webView.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            }
        }, 12000L);
    }
}
