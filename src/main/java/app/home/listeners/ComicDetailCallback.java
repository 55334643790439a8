package app.home.listeners;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.R;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.ContentDetailObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.CacheUtils;
import com.miterix.PhoenixHealth.utils.ImageLoadWebViewClient;
import com.miterix.PhoenixHealth.utils.JsBridge;
import com.miterix.PhoenixHealth.utils.ShareConfigCallback;
import com.miterix.PhoenixHealth.view.MLImageView;

import network.ApiRequest;
import network.ResponseCallback;

public final class ComicDetailCallback extends ResponseCallback {
    public final ComicDetailActivity activity;

    public ComicDetailCallback(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Object response) {
        // The cast assumes the request was made for ContentDetailObject; the rest of the method
        // reads the detail through the activity field.
        activity.detail = (ContentDetailObject) response;
        // A body of exactly "<p><br></p>" is treated like an empty one, so such a comic falls back
        // to showing its source page.
        if (activity.detail.content == null ||
                TextUtils.isEmpty(activity.detail.content) ||
                activity.detail.content.equals("<p><br></p>")) {
            // Summary mode shows the remote page and hides the native scroll view; the root layout
            // is revealed in both branches.
            activity.summaryWebView.setVisibility(View.VISIBLE);
            activity.scrollView.setVisibility(View.GONE);
            activity.rootLayout.setVisibility(View.VISIBLE);
            WebSettings setting = activity.summaryWebView.getSettings();
            setting.setJavaScriptEnabled(true);//设置是否使用js
            setting.setUseWideViewPort(true);//调整到适合webView大小
            setting.setLoadWithOverviewMode(true);//调整到适合webView大小
            setting.setSupportZoom(true);//支持缩放
            setting.setBuiltInZoomControls(true);//启用内置缩放
            setting.setDisplayZoomControls(false);
            setting.setAllowFileAccess(false);//不允许访问本地文件
            setting.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新的窗口
            setting.setLoadsImagesAutomatically(true);//自动加载图片
            setting.setDefaultTextEncodingName("utf-8");//设置编码
            setting.setDomStorageEnabled(true);
            activity.summaryWebView.loadUrl(activity.detail.sourceUrl);
            // Scripts in the loaded page reach the JsBridge object under the name imagelistner.
            activity.summaryWebView.addJavascriptInterface(new JsBridge(activity), "imagelistner");
            new WebViewClient();
            // ComicDetailWebViewClient shows a loading dialog while a page loads and shows a
            // reload bar if the main frame fails.
            activity.summaryWebView.setWebViewClient(new ComicDetailWebViewClient(activity));
            activity.summaryWebView.setBackgroundColor(activity.getResources().getColor(com.miterix.PhoenixHealth.R.color.user_card_bg));
            TextView titleText = activity.summaryWebView.findViewById(com.miterix.PhoenixHealth.R.id.web_title);
            titleText.setText(activity.detail.title);
            final RelativeLayout columnLayout = activity.summaryWebView.findViewById(R.id.column);
            // Without column info the block is INVISIBLE rather than GONE, so it keeps its space
            // in the layout.
            if (activity.detail.columnListInfo != null) {
                columnLayout.setVisibility(View.VISIBLE);
                MLImageView logoImage = columnLayout.findViewById(com.miterix.PhoenixHealth.R.id.column_logo);
                logoImage.loadResizedImage(120, 32, activity.detail.columnListInfo.logoUrl);
                TextView nameText = columnLayout.findViewById(com.miterix.PhoenixHealth.R.id.column_title);
                nameText.setText(activity.detail.columnListInfo.title);
                TextView briefText = columnLayout.findViewById(com.miterix.PhoenixHealth.R.id.column_brief);
                briefText.setText(activity.detail.columnListInfo.brief);
                columnLayout.setOnClickListener(new ComicDoctorColumnClickListener(activity));
            } else {
                columnLayout.setVisibility(View.INVISIBLE);
            }
            TextView copyrightText = activity.summaryWebView.findViewById(com.miterix.PhoenixHealth.R.id.copyright);
            if (activity.detail.columnListInfo != null && activity.detail.columnListInfo.copyright != null) {
                copyrightText.setVisibility(View.VISIBLE);
                copyrightText.setText(activity.detail.columnListInfo.copyright);
            } else {
                copyrightText.setVisibility(View.INVISIBLE);
            }
        } else {
            // Content mode loads the body wrapped by CacheUtils with a null base URL, so relative
            // links in the body have no page address to resolve against.
            activity.summaryWebView.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.rootLayout.setVisibility(View.VISIBLE);
            activity.titleView.setText(activity.detail.title);
            String html = CacheUtils.wrapHtmlContent(activity.detail.content);
            activity.contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            activity.contentWebView.addJavascriptInterface(new JsBridge(activity), "imagelistner");
            activity.contentWebView.setWebViewClient(new ImageLoadWebViewClient());
        }

        // These steps run after either branch, so the favorite, like and comment taps work whether
        // the comic shows its body or its source page.
        activity.favoriteLayout.setOnClickListener(new ComicFavoriteClickListener(activity));
        activity.likeLayout.setOnClickListener(new ComicLikeClickListener(activity));
        activity.commentLayout.setOnClickListener(new ComicFeedbackClickListener(activity));
        activity.contentWebView.addJavascriptInterface(new JsBridge(activity), "imagelistner");
        activity.contentWebView.setWebViewClient(new ImageLoadWebViewClient());
        ComicShareConfigCallback shareCallback = new ComicShareConfigCallback(activity);
        // The request path becomes "/share_config/detail/COMIC", and ShareConfigCallback receives
        // the comic-specific callback bound to this activity.
        String path = "/share_config/detail/".concat("COMIC");
        ApiRequest client = new ApiRequest<>();
        // The activity is attached as the client's context before the request is built.
        client.context = activity;
        client.requestPath(path, false, null, ShareConfigObject.class)
                .enqueue(new ShareConfigCallback(shareCallback));
    }
}
