/*
 * Generic in-app browser screen. initView resolves the page address, first from the "url" extra
 * and otherwise from a deep-link data URI, accepting a link only when its host equals the host of
 * the app's API base URL, and it loads the result. A WebViewClient keeps http and https navigation
 * inside the WebView and hands other schemes to external apps. The same client reports load and
 * HTTP errors through StatisticsReporter and keeps a custom back/forward bar and a close button in
 * step with the history. A chrome client drives the progress bar and records the page title. Back
 * presses walk the web history first and then close the screen, first reopening SplashActivity for
 * a user who is not logged in.
 */
package com.miterix.PhoenixHealth.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.DarkModeUtils;
import com.miterix.PhoenixHealth.utils.LayoutAdjuster;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import app.ui.listeners.WebBackClickListener;
import app.ui.listeners.WebFinishClickListener;
import app.ui.listeners.WebShareConfigListener;

import java.util.HashMap;
import java.util.Locale;

public class WebDisplayActivity extends BaseActivity {

    public WebView webView;

    public ProgressBar progressBar;

    /**
     * Address of the first page loaded. Error reports send it as "errorPage" even when a later
     * page or sub-resource failed.
     */
    public String url;

    public BarButtonItem backItem;

    /**
     * Created near the end of initView, after loadUrl; onPageStarted dereferences it, so it must
     * exist by the first page callback.
     */
    public BarButtonItem closeItem;

    /**
     * Default title, replaced by the H5 page's own title once a non-empty one is received.
     */
    public String pageTitle = "星禾医药通";

    /**
     * Banner text shown at the top, taken from the "webTips" extra or split out of a deep link's
     * id parameter.
     */
    public String webTips;

    public static final int defaultCode = 0;

    public LinearLayout navBar;

    public View loadingView;
    public View backView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_display);
        new LayoutAdjuster(this);
        ShareConfigLoader loader = new ShareConfigLoader(this);
        // The share configuration for the "H5" type is loaded when the screen is created, and the
        // result is delivered to WebShareConfigListener.
        loader.loadShareConfig("H5", new WebShareConfigListener(this));
    }

    @Override
    public final void initView() {
        webView = findViewById(R.id.webview);
        backView = findViewById(R.id.share_view);
        progressBar = findViewById(R.id.progress_bar);
        backItem = new BarButtonItem(this);
        // The back icon variant follows the current dark-mode state; this item is later superseded
        // by leftItem through the same setLeftBarItem call.
        if(DarkModeUtils.isDarkModeEnabled(this)){
            backItem.imageButton.setImageDrawable(getDrawable(R.drawable.back_dark));
        }else {
            backItem.imageButton.setImageDrawable(getDrawable(R.drawable.back));
        }
        navigationBar.setLeftBarItem(backItem);

        LayoutInflater inflater = LayoutInflater.from(this);
        loadingView = inflater.inflate(R.layout.activity_loading, null);
        RelativeLayout rootLayout = findViewById(R.id.rootLayout);
        rootLayout.addView(loadingView);
        // The loading overlay is added to the root layout hidden; nothing in this file shows it.
        loadingView.setVisibility(View.GONE);

        navBar = findViewById(R.id.navigation_bar);
        if (navBar != null) {
            ImageButton goBack = navBar.findViewById(R.id.webview_back);
            ImageButton goForward = navBar.findViewById(R.id.webview_forward);
            if (goBack != null) {
                goBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button checks the history first, so a tap with nothing to go back
                        // or forward to does nothing.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                });
            }
            if (goForward != null) {
                goForward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webView.canGoForward()) {
                            webView.goForward();
                        }
                    }
                });
            }
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用JS功能
        settings.setUseWideViewPort(true); // 自适应屏幕
        settings.setLoadWithOverviewMode(true); // 页面以缩小模式加载
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 使用内置缩放
        settings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        // File access stays off, while JavaScript, DOM storage and script-opened windows are
        // allowed for the H5 pages.
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true); // 启用DOM存储

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs at each navigation start. The close button appears only while there is
                // history to go back to, which offers a way out without stepping back page by
                // page.
                if (view.canGoBack()) {
                    closeItem.setVisibility(View.VISIBLE);
                } else {
                    closeItem.setVisibility(View.INVISIBLE);
                }
                // The custom bar appears only when there is history in at least one direction.
                // Each arrow gets its enabled or disabled icon, so a page with only forward
                // history shows an enabled forward arrow and a disabled back arrow.
                if (view.canGoBack() || view.canGoForward()) {
                    navBar.setVisibility(View.VISIBLE);
                    ImageButton goBack = navBar.findViewById(R.id.webview_back);
                    ImageButton goForward = navBar.findViewById(R.id.webview_forward);
                    if (view.canGoBack()) {
                        goBack.setImageResource(R.drawable.ic_arrow_back);
                    } else {
                        goBack.setImageResource(R.drawable.ic_arrow_back_disabled);
                    }
                    if (view.canGoForward()) {
                        goForward.setImageResource(R.drawable.ic_arrow_forward);
                    } else {
                        goForward.setImageResource(R.drawable.ic_arrow_forward_disabled);
                    }
                } else {
                    // 隐藏自定义导航栏
                    navBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 从error中提取错误信息
                int errorCode = (error != null) ? error.getErrorCode() : -1;
                String errorDescription = (error != null && error.getDescription() != null) ? error.getDescription().toString() : "";
                String errorUrl = (request != null && request.getUrl() != null) ? request.getUrl().toString() : "";
                boolean isMainFrame = (request != null && request.isForMainFrame());
                // 非主框架请求以 ERR_FAILED 失败时，检查是否是视频请求（mp4）
                if (!isMainFrame && errorCode == -1 && errorDescription != null && errorDescription.contains("ERR_FAILED")) {
                    boolean isVideoUrl = false;
                    if (errorUrl != null && !errorUrl.isEmpty()) {
                        try {
                            Uri uri = Uri.parse(errorUrl);
                            String path = uri.getPath();
                            // The path is lowercased with Locale.US, so a path like "/v/clip.MP4"
                            // matches. A query such as "file=a.mp4" leaves the path unmatched and
                            // is caught by the substring check below.
                            if (path != null && path.toLowerCase(Locale.US).endsWith(".mp4")) {
                                isVideoUrl = true;
                            }
                        } catch (Exception e) {
                        }
                        if (!isVideoUrl) {
                            // 路径不是 mp4 或解析失败时，做简单的字符串检查
                            isVideoUrl = errorUrl.toLowerCase(Locale.US).contains(".mp4");
                        }
                    }
                    // A failed mp4 request returns here, before any parameters are built, so it is
                    // never reported.
                    if (isVideoUrl) {
                        // 视频请求（mp4）失败不上报
                        return;
                    }
                }
                HashMap<String, Object> parameters = new HashMap<>();
                parameters.put("errorCode", errorCode);
                parameters.put("errorDescription", errorDescription);
                parameters.put("errorUrl", errorUrl);
                parameters.put("isMainFrame", isMainFrame);
                // Inside this anonymous class url is the activity's field, since onReceivedError
                // has no parameter of that name, so the report names the first page loaded, not
                // the failing request.
                if (url != null) {
                    parameters.put("errorPage", url);
                }
                StatisticsReporter report = new StatisticsReporter(WebDisplayActivity.this);
                report.uploadAppUrlLog(parameters);
            }

            /**通用 HTTP 错误（服务器返回错误状态码）**/
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                HashMap<String, Object> parameters = new HashMap<>();
                parameters.put("errorCode", errorResponse.getStatusCode());
                parameters.put("errorDescription", errorResponse.getReasonPhrase());
                if (url != null) {
                    parameters.put("errorPage", url);
                }
                StatisticsReporter report = new StatisticsReporter(WebDisplayActivity.this);
                report.uploadAppUrlLog(parameters);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                // request.getUrl() is an android.net.Uri; its string form feeds the same scheme
                // test as the older overload above.
                String url = request.getUrl().toString();

                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;

                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
            }
        });
        // 下载监听：交给系统浏览器下载
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Downloads are not handled in-app; the URL is opened with a browsable ACTION_VIEW
                // intent, and no error handling surrounds this startActivity.
                Context context = WebDisplayActivity.this;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden only at exactly 100, and any lower value shows it again, so a
                // new navigation brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null or empty titles are ignored, so the previous title or the default is kept.
                if (title != null && !title.isEmpty()) {
                    pageTitle = title; // 保存 H5 页面标题
                }
            }
        });
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        webTips = intent.getStringExtra("webTips");
        // 如果 Extras 中没有 url，再检查 Data URI（只接受本应用服务器主机的链接）
        Uri uri = intent.getData();
        // The data URI is consulted only when no "url" extra was given. Its "url" query parameter
        // is accepted when its host matches the API base URL host, and if that yields nothing the
        // "id" parameter is tried.
        if (uri != null) {
            String ownHost = Uri.parse(getString(R.string.api_base_url)).getHost();
            String uriUrl = uri.getQueryParameter("url");
            if (url == null && uriUrl != null && ownHost.equals(Uri.parse(uriUrl).getHost())) {
                url = uriUrl;
            }
            String idParam = uri.getQueryParameter("id");
            if (url == null && idParam != null) {
                String[] umsps = new String[0];
                // The id value is split on "h5Remark=": for an id of "<page>?a=1&h5Remark=Tips"
                // the URL becomes "<page>?a=1&" and the tips become "Tips". Only the first two
                // pieces are used, and the host check applies to the first piece.
                if (idParam.contains("h5Remark")) {
                    umsps = idParam.split("h5Remark=");
                    if (umsps.length >= 2 && ownHost.equals(Uri.parse(umsps[0]).getHost())) {
                        url = umsps[0];
                        webTips = umsps[1];
                    }
                } else if (ownHost.equals(Uri.parse(idParam).getHost())) {
                    url = idParam;
                }
            }
        }
        webView.loadUrl(url);

        BarButtonItem leftItem = new BarButtonItem(this);
        leftItem.imageButton.setImageDrawable(getDrawable(R.drawable.arrow_back));
        leftItem.imageButton.setOnClickListener(new WebBackClickListener(this));
        // closeItem is nested inside leftItem, so the close button sits beside the back arrow and
        // stays hidden until onPageStarted finds back history.
        closeItem = new BarButtonItem(this);
        closeItem.imageButton.setImageDrawable(getDrawable(R.drawable.x16));
        leftItem.addView(closeItem);
        closeItem.setVisibility(View.INVISIBLE);
        closeItem.setOnClickListener(new WebFinishClickListener(this));
        navigationBar.setLeftBarItem(leftItem);

        // 设置置顶Tips区域
        RelativeLayout tipsArea = findViewById(R.id.tipsView);
        if (tipsArea != null) {
            // The tips area is shown only for non-empty tips; otherwise it is removed from layout
            // with GONE.
            if (webTips != null && !webTips.isEmpty()) {
                tipsArea.setVisibility(View.VISIBLE);
                TextView tipsText = tipsArea.findViewById(R.id.tips_desc);
                if (tipsText != null) {
                    tipsText.setText(webTips);
                }
            } else {
                tipsArea.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public final void onBackPressed() {
        // The back key first walks the WebView history. Only when no history is left does the
        // screen close, and a user who is not logged in is then sent to SplashActivity in a new
        // task, so the app does not end on an empty stack.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (!new UserPrefs().isLogin()) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
