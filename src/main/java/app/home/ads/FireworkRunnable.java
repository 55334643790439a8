/*
 * Every run adds two new children to MainActivity's container, a full-size WebView and a close
 * button, and passes both views to AutoHideWebViewClient and WebViewHideClick.
 */
package app.home.ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;

// 首页烟花动画：在主页上方铺一层透明网页播放 playUrl，加载完成后显示，12 秒后或点关闭时隐藏
public final class FireworkRunnable implements Runnable {

    public final FireworkStateCallback callback;

    public FireworkRunnable(FireworkStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        MainActivity activity = callback.activity;
        RelativeLayout container = activity.findViewById(R.id.container);

        WebView webView = new WebView(activity);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        // Starts GONE so that an unloaded page does not cover the home screen.
        webView.setVisibility(View.GONE);
        container.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageButton closeButton = new ImageButton(activity);
        closeButton.setImageResource(R.drawable.bt_close);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Added after the WebView, so the button draws on top of it in the RelativeLayout.
        container.addView(closeButton, closeParams);

        // The client is attached before loadUrl so it receives the page's load events from the
        // start.
        webView.setWebViewClient(new AutoHideWebViewClient(webView, closeButton));
        closeButton.setOnClickListener(new WebViewHideClick(webView, closeButton));
        webView.loadUrl(activity.playUrl);
    }
}
