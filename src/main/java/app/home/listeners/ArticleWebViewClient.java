/*
 * WebViewClient for an article page that ties page loading to the activity's UI. A loading dialog
 * is shown when a page starts and dismissed when it finishes. The bottomBar is hidden on start and
 * shown as a tap-to-reload bar when the main frame fails. Taps on http and https links load in the
 * same WebView, and other schemes go to the system as browsable view intents. Main-frame network
 * and HTTP errors are also reported through StatisticsReporter.
 */
package app.home.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;

import app.promo.DialogHelper;

import java.util.HashMap;
import java.util.Map;

public final class ArticleWebViewClient extends WebViewClient {
    public final ArticleDetailActivity activity;

    public ArticleWebViewClient(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        DialogHelper.showLoadingDialog(activity);
        // Hides any retry bar left over from an earlier failed load; the error callbacks make it
        // visible again.
        activity.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Only web schemes stay in this WebView; returning true tells the WebView that the
            // load has been handled here.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else {
                // 启动系统级intent来处理应用scheme
                Intent intent = browsableViewIntent(url);
                // If no app can handle the intent, or the URI cannot be used, the exception makes
                // this return false, and the WebView then handles the URL itself.
                view.getContext().startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        try {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else {
                // 启动系统级intent来处理应用scheme
                Intent intent = browsableViewIntent(url);
                view.getContext().startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds an ACTION_VIEW intent limited to browsable targets. Clearing the component and
     * selector leaves the system to resolve it only by URI and category.
     */
    private static Intent browsableViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DialogHelper.dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of subresources such as images or scripts are ignored, so only a failed page
        // load shows the retry bar and is logged.
        if (!request.isForMainFrame()) {
            return;
        }
        int errorCode = error.getErrorCode();
        String errorDes = error.toString();
        String requestString = String.valueOf(error.getDescription());
        activity.bottomBar.setVisibility(View.VISIBLE);
        // Tapping the bar reloads sourceWebView. It is checked for null because it is a separate
        // activity field, not the view passed in.
        activity.bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (activity.sourceWebView != null) {
                    activity.sourceWebView.reload();
                }
            }
        });

        HashMap<String, Object> info = new HashMap<>();
        info.put("errorCode", error.getErrorCode());
        info.put("errorDescription", String.valueOf(error.getDescription()));
        // errorPage is added only when the article has a source URL; contentDetail itself must be
        // non-null here.
        if (activity.contentDetail.sourceUrl != null) {
            info.put("errorPage", activity.contentDetail.sourceUrl);
        }
        StatisticsReporter reporter = new StatisticsReporter(activity);
        reporter.uploadAppUrlLog(info);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // As with network errors, only the main document's HTTP status counts.
        if (!request.isForMainFrame()) {
            return;
        }
        int statusCode = errorResponse.getStatusCode();
        String errorDes = errorResponse.toString();
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (activity.sourceWebView != null) {
                    activity.sourceWebView.reload();
                }
            }
        });

        HashMap<String, Object> info = new HashMap<>();
        // Here errorCode carries the HTTP status, for example 404, and the description is the
        // response's reason phrase.
        info.put("errorCode", errorResponse.getStatusCode());
        info.put("errorDescription", errorResponse.getReasonPhrase());
        if (activity.contentDetail.sourceUrl != null) {
            info.put("errorPage", activity.contentDetail.sourceUrl);
        }
        StatisticsReporter reporter = new StatisticsReporter(activity);
        reporter.uploadAppUrlLog(info);
    }
}
