/*
 * Web view client for the comic source page. When a page starts it shows a loading dialog and
 * hides the reload bar; when the page finishes it dismisses the dialog; when the main frame fails
 * it reveals a tap-to-reload bar. Links with an http or https scheme load in the same web view,
 * and any other scheme is handed to the system as a VIEW intent.
 */
package app.home.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.promo.DialogHelper;

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;

public final class ComicDetailWebViewClient extends WebViewClient {
    public final ComicDetailActivity activity;

    public ComicDetailWebViewClient(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DialogHelper.dismissLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        DialogHelper.showLoadingDialog(activity);
        // Hiding the bar at each start means a reload after an error clears the bar until a new
        // failure brings it back.
        activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of sub-resources such as images are ignored; only a main-frame failure shows
        // the reload bar.
        if (!request.isForMainFrame()) {
            return;
        }
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.bottomLayout.setOnClickListener(new RefreshListener());
    }

    /**
     * Reloads the activity's summary web view; the null check skips the reload when that field is
     * not set.
     */
    class RefreshListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (activity.summaryWebView != null) {
                activity.summaryWebView.reload();
            }
        }
    }

    /**
     * Both overloads use the same routing: a tel: URL becomes a VIEW intent, while an https URL
     * loads here. Returning true marks the URL as handled; if starting the intent throws, for
     * example when no app handles the scheme, false lets the WebView try the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        try {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                view.getContext().startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * WebView calls this String overload on platform versions that lack the request-based
     * callback; the routing and fallback are the same.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                view.getContext().startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
