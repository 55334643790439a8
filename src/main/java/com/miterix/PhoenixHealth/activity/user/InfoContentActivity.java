/*
 * Shows the body of one inbox message, passed as the "content" intent extra, in a WebView after
 * CacheUtils.wrapHtmlContent wraps it.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.CacheUtils;

public class InfoContentActivity extends BaseActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_info_content);
    }

    @Override
    public final void initView() {
        webView = findViewById(R.id.webview);
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        // With a null base URL the markup is loaded as UTF-8 text/html data, and no history URL is
        // recorded.
        webView.loadDataWithBaseURL(null, CacheUtils.wrapHtmlContent(content), "text/html", "utf-8", null);
    }
}
