/*
 * Hosts a web page inside the app, with a navigation bar and a menu overlay holding share, close
 * and cancel actions. initView configures the WebView and its link and download handling, builds
 * the bar items and menu listeners, then requests the page entry for the menuId extra and hands
 * the reply to MenuH5UrlCallback. http and https links stay in the WebView, while other schemes
 * and downloads go to external apps. A back press steps through web history before finishing, and
 * starts MainActivity when it is not running.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.WebUrlObject;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import app.home.listeners.MenuH5ShareClickListener;
import app.home.listeners.MenuH5HideListener;
import app.home.listeners.MenuH5UrlCallback;
import app.home.listeners.MenuH5BackListener;
import app.home.listeners.MenuH5CloseListener;
import app.home.listeners.MenuH5ShowListener;
import app.home.listeners.MenuH5HideListener2;
import app.home.listeners.MenuH5CloseListener2;
import app.home.listeners.MenuH5ShareClickListener2;

import network.ResponseCallback;

public class MenuH5Activity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public WebView webView;
    /**
     * Right bar item; its click listener is MenuH5ShowListener.
     */
    public BarButtonItem closeItem;
    /**
     * Nested inside the left bar item and visible only while the WebView has history to go back
     * to.
     */
    public BarButtonItem backItem;
    /**
     * Overlay inflated from the loading layout and added over the content; it holds the mask,
     * close, share and cancel views and starts hidden.
     */
    public View menuView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_h5);
    }

    @Override
    public final void initView() {
        webView = findViewById(R.id.h5_web_view);
        closeItem = new BarButtonItem(this);
        closeItem.imageButton.setImageDrawable(getDrawable(R.drawable.x));
        navigationBar.addRightBarItem(closeItem);
        menuView = LayoutInflater.from(this).inflate(R.layout.fragment_loading, null);
        RelativeLayout v = findViewById(R.id.activity_content);
        v.addView(menuView);
        menuView.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Zoom works by gesture only: built-in zoom is on while the on-screen controls are hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checked at every page start, so backItem follows the WebView history.
                if (view.canGoBack()) {
                    backItem.setVisibility(View.VISIBLE);
                } else {
                    backItem.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Web links are loaded in this WebView; returning true stops the WebView from
                    // also handling the original request.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        // Any other scheme is offered to external apps as a browsable VIEW intent;
                        // with component and selector cleared, it resolves by action, data and
                        // category alone.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // If parsing or launching throws, e.g. no app handles the scheme, false lets
                    // the WebView handle the URL itself.
                    return false;
                }
                return true;
            }

            /**
             * 网页处理intent请求
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same handling as the String overload, reading the URL from the request object on
                // API 21 and later.
                String url = request.getUrl().toString();
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDescription, String mimetype, long contentLength) {
                int defaultValue = DEFAULT_VALUE;
                // Downloads are not saved by the app; the URL goes to an external app through a
                // browsable VIEW intent.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this URL; the download is not offered.
                }
            }
        });

        // Left bar item with the back arrow and MenuH5BackListener; backItem is added inside it,
        // so both sit on the left.
        BarButtonItem item = new BarButtonItem(this);
        item.imageButton.setImageDrawable(getDrawable(R.drawable.jt_l_c));
        item.imageButton.setOnClickListener(new MenuH5BackListener(MenuH5Activity.this));
        backItem = new BarButtonItem(this);
        backItem.imageButton.setImageDrawable(getDrawable(R.drawable.xq_b));
        item.addView(backItem);
        // Hidden until onPageStarted finds history; its click listener is MenuH5CloseListener.
        backItem.setVisibility(View.INVISIBLE);
        backItem.setOnClickListener(new MenuH5CloseListener(this));
        navigationBar.setLeftBarItem(item);
        closeItem.setOnClickListener(new MenuH5ShowListener(this));
        View cancelMask = menuView.findViewById(R.id.menu_mask_view);
        cancelMask.setOnClickListener(new MenuH5HideListener2(this));

        ImageButton closeButton = menuView.findViewById(R.id.menu_close_button);
        closeButton.setOnClickListener(new MenuH5CloseListener2(this));

        // Decoded once and shared by both share listeners.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.phoenix_icon);

        View shareView = menuView.findViewById(R.id.share_wx_session);
        shareView.setOnClickListener(new MenuH5ShareClickListener2(MenuH5Activity.this, bitmap));

        shareView = menuView.findViewById(R.id.share_wx_timeline);
        shareView.setOnClickListener(new MenuH5ShareClickListener(MenuH5Activity.this, bitmap));

        View maskCancel = menuView.findViewById(R.id.mask_cancel);
        maskCancel.setOnClickListener(new MenuH5HideListener(this));

        Intent intent = getIntent();
        String id = intent.getStringExtra("menuId");
        // The request path is built from the menuId extra plus a fixed 1; a missing extra puts the
        // text null into the path.
        String url = "/menu_bar/list/" + id + "/" + "1";
        ResponseCallback callback = new MenuH5UrlCallback(MenuH5Activity.this);
        getPresenter().request(url, true, null, WebUrlObject.class).enqueue(callback);
    }

    @Override
    public final void onBackPressed() {
        // Web history is used up first, and the activity finishes only when the WebView cannot go
        // back.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // Checked only when the press leaves this screen, so MainActivity is started before
        // finishing.
        if (!MainActivityChecker.isMainActivityRunning(MenuH5Activity.this)) {
            Intent intent = new Intent(MenuH5Activity.this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
