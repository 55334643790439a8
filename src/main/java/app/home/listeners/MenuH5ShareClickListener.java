/*
 * Shares the page currently loaded in the activity's WebView to the timeline. It uses a fixed
 * title and description, with the bitmap supplied at construction as the thumbnail, and then hides
 * the menu view. The URL is read at click time, so it reflects any navigation inside the WebView.
 */
package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.MenuH5Activity;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

public final class MenuH5ShareClickListener implements View.OnClickListener {

    public final MenuH5Activity activity;
    public final Bitmap bitmap;

    public MenuH5ShareClickListener(MenuH5Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        int i = MenuH5Activity.DEFAULT_VALUE;
        WxShareUtils.shareWebpageToTimeline(activity, activity.webView.getUrl(), "青禾医讯", "我在青禾医讯发现了一篇不错的内容，赶快来看看吧。", bitmap);
        activity.menuView.setVisibility(View.GONE);
    }

}
