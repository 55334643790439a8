/*
 * Close-button handler that hides both the web view and the button with GONE, so neither keeps
 * layout space; AutoHideWebViewClient shows them again when a page finishes loading.
 */
package app.home.ads;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

public final class WebViewHideClick implements View.OnClickListener {

    public final WebView webView;
    public final ImageButton closeButton;

    public WebViewHideClick(WebView webView, ImageButton closeButton) {
        this.webView = webView;
        this.closeButton = closeButton;
    }

    @Override
    public final void onClick(View view) {
        this.webView.setVisibility(View.GONE);
        this.closeButton.setVisibility(View.GONE);
    }
}
