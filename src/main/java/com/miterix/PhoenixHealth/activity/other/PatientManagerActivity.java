/*
 * Displays one web page inside the screen: onCreate installs the layout, and initView looks up its
 * WebView, turns on JavaScript and loads a single fixed address, with no client, navigation or
 * error handling attached.
 */
package com.miterix.PhoenixHealth.activity.other;

import android.os.Bundle;
import android.webkit.WebView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;

public class PatientManagerActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_manager);
    }
    @Override
    public final void initView() {
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置要加载的URL
        String UrlString = "http://test.clinic.example/h5/#/diseasemanage";
        webView.loadUrl(UrlString);
    }
}
