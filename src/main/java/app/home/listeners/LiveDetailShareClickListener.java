/*
 * Shares the live stream as a web page link on click. It downloads the cover image resized to
 * width 400, then calls WxShareUtils.shareWebpageToTimeline with url, the live title, a fixed
 * description and the bitmap before hiding the loading view. In parallel it requests /live/share/
 * plus liveId, whose reply goes to BaseBeanCallback6.
 */
package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback6;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class LiveDetailShareClickListener implements View.OnClickListener {

    public final LiveDetailActivity activity;
    public final String url;

    public LiveDetailShareClickListener(LiveDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The resize query is appended with '?', so coverImageUrl must not already contain a query
        // string.
        String iconUrl = activity.detail.coverImageUrl + "?x-oss-process=image/resize,w_400";
        RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().load(iconUrl);
        builder.into(new BitmapCallback<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Object result) {
                Bitmap resource = (Bitmap) result;
                // detail is read when the bitmap arrives, after the download, so it must still be
                // populated then.
                String title = activity.detail.liveTitle;
                WxShareUtils.shareWebpageToTimeline(activity, url, title, "我在青禾医讯发现了一篇不错的内容，赶快来看看吧。", resource);
                LiveDetailActivity.hideLoading(activity);
            }
        });
        new UserPrefs();
        // For liveId 15 the path is /live/share/15.
        String path = "/live/share/" + activity.liveId;
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(path, false, null, BaseBean.class).enqueue(new BaseBeanCallback6());
    }

}
