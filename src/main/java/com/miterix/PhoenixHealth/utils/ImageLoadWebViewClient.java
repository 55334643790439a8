/*
 * Lets a WebView's pages call back into the app and routes its link navigation. After each page
 * finishes loading, it injects two scripts that wire every <img> to a window.imagelistner object.
 * Links with an http or https prefix are loaded again in the same WebView, and any other scheme
 * goes to the system as a VIEW intent. JavaScript is switched on both when a page starts and when
 * it finishes, so the injected javascript: URLs can run.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ImageLoadWebViewClient extends WebViewClient {

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        // Binds a click handler to each image present at this moment. A non-empty data-href is
        // passed to openSchemeUrl; otherwise the image src goes to openImage. Images inserted
        // after this point get no handler.
        view.loadUrl(
                "javascript:(function()"
                        + "{"
                        + "var objs = document.getElementsByTagName(\"img\"); "
                        + "for(var i=0;i<objs.length;i++) "
                        + " {"
                        + "    objs[i].onclick=function() "
                        + "     {"

                        + "         if(this.getAttribute('data-href') != null && this.getAttribute('data-href') != ''){"
                        + "              window.imagelistner.openSchemeUrl(this.getAttribute('data-href'));"
                        + "   }else{"
                        + "              window.imagelistner.openImage(this.src);"
                        + "                 }"
                        + "      }" + "  }" + "})()");

        // Reports every image whose data-href starts with "ad", for example "ad123", to
        // getAdObject, once per finished load.
        view.loadUrl(
                "javascript:(function()"
                        + "{" + "var objs = document.getElementsByTagName(\"img\"); "
                        + "for(var i=0;i<objs.length;i++) " + " {"
                        + "var img = objs[i];"
                        + "var dataHref = img.getAttribute('data-href');"
                        + "if (dataHref && dataHref.startsWith('ad'))"
                        + "{"
                        + " window.imagelistner.getAdObject(dataHref);"
                        + "}"
                        + "}"
                        + "})()"
        );
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isoverride = false;
        try {
            // The prefix test is case-sensitive, so both "tel:" and "HTTPS:" take the intent
            // branch. A null url throws here, and the catch returns false.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(url));
                // This throws when no app can handle the intent, and the catch then returns false
                // so the WebView handles the URL itself.
                view.getContext().startActivity(intent);
                isoverride = true;
            } else {
                view.loadUrl(url);
                isoverride = true;
            }
        } catch (Exception e) {
            isoverride = false;
        }
        return isoverride;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean isoverride = false;
        String url = request.getUrl().toString();
        try {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(url));
                view.getContext().startActivity(intent);
                isoverride = true;
            } else {
                view.loadUrl(url);
                isoverride = true;
            }
        } catch (Exception e) {
            isoverride = false;
        }
        return isoverride;
    }


    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

    }

}
