/*
 * Shares the current web page's URL and title to the WeChat timeline through
 * WxShareUtils.shareWebpageToTimeline, then hides the share panel.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

public final class WebShareToTimelineListener implements View.OnClickListener{

    public final WebDisplayActivity activity;
    public final Bitmap bitmap;

    public WebShareToTimelineListener(WebDisplayActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // Same substring test as the friends listener. A match decodes pomotion_logo on each click
        // and uses the fixed description, while other URLs use the shared bitmap and the generic
        // text.
        if(activity.url.contains("lunanzhiyao")){
            Bitmap pomotionLogo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pomotion_logo);
            WxShareUtils.shareWebpageToTimeline(activity, activity.url, activity.pageTitle, "示例企业，健康世界。", pomotionLogo);
        } else {
            WxShareUtils.shareWebpageToTimeline(activity, activity.url, activity.pageTitle, "我在示例应用发现了一篇不错的内容，赶快来看看吧。", bitmap);
        }
        activity.backView.setVisibility(View.GONE);
    }

}
