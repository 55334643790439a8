/*
 * On click, a resized image URL is built from the activity's detail.posterUrl and loaded as a
 * Bitmap through Glide. When it is ready, the bitmap goes to WxShareUtils.shareImageToSession and
 * the loading view is hidden. Separately, a request to /live/share/{liveId} is sent and handled by
 * BaseBeanCallback6.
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

public final class LiveDetailShareListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    @Override
    public final void onClick(View view) {
        String posterUrl = activity.detail.posterUrl;
        // The suffix starts with '?', so posterUrl must not already carry a query string. For
        // example, .../p.jpg becomes .../p.jpg?x-oss-process=image/resize,w_1080, which asks for
        // an image 1080 wide.
        String imageUrl = posterUrl + "?x-oss-process=image/resize,w_1080";
        RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(imageUrl);
        request.into(new BitmapCallback<Bitmap>() { // from class: app.home.listeners.LiveDetailShareListener.1
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                WxShareUtils.shareImageToSession(activity, (Bitmap) obj);
                LiveDetailActivity.hideLoading(activity);
            }
        });
        new UserPrefs();
        // Sent right away and independent of the image load.
        String url = "/live/share/" + activity.liveId;
        ApiRequest request2 = new ApiRequest();
        request2.context = activity;
        request2.send(url, false, null, BaseBean.class).enqueue(new BaseBeanCallback6());
    }

    public LiveDetailShareListener(LiveDetailActivity liveDetailActivity) {
        this.activity = liveDetailActivity;
    }
}
