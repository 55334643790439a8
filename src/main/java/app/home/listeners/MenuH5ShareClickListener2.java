/*
 * Shares the page currently loaded in the activity's WebView to a chat session with a fixed title,
 * a fixed description and the preset shareImage, then hides the menu.
 */
package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.MenuH5Activity;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

/**
 * @desc 分享按钮
 */
public final class MenuH5ShareClickListener2 implements View.OnClickListener {
    public final MenuH5Activity activity;
    public final Bitmap shareImage;
    public MenuH5ShareClickListener2(MenuH5Activity activity, Bitmap shareImage) {
        this.activity = activity;
        this.shareImage = shareImage;
    }
    @Override
    public void onClick(View view) {
        // The URL is read at click time, so after in-page navigation the share points at the page
        // now shown.
        WxShareUtils.shareWebpageToSession(activity, activity.webView.getUrl(), "晨光生活",
                "我在晨光生活发现了一篇不错的内容，赶快来看看吧。", shareImage);
        activity.menuView.setVisibility(View.GONE);
    }
};
