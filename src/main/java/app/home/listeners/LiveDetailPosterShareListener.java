/*
 * On click, the image at imageUrl is loaded as a Bitmap through Glide. When it is ready, the
 * bitmap goes to WxShareUtils.shareImageToTimeline and the activity's loading view is hidden. At
 * the same time, a request to /live/share/{liveId} is sent with BaseBeanCallback6; it does not
 * wait for the image, so the two can finish in either order.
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

public final class LiveDetailPosterShareListener implements View.OnClickListener {
    public final LiveDetailActivity activity;
    /**
     * Loaded exactly as given, with no resize query appended, unlike the poster URL built in
     * LiveDetailShareListener.
     */
    public final String imageUrl;

    @Override
    public final void onClick(View view) {
        final RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(this.imageUrl);
        request.into(new BitmapCallback<Bitmap>() { // from class: app.home.listeners.LiveDetailPosterShareListener.1
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                WxShareUtils.shareImageToTimeline(activity, (Bitmap) obj);
                LiveDetailActivity.hideLoading(activity);
            }
        });
        new UserPrefs();
        // Built and sent at click time, before the bitmap arrives, so it goes out even if the
        // image never loads.
        String url = "/live/share/" + activity.liveId;
        ApiRequest request2 = new ApiRequest();
        request2.context = activity;
        request2.send(url, false, null, BaseBean.class).enqueue(new BaseBeanCallback6());
    }

    public LiveDetailPosterShareListener(LiveDetailActivity liveDetailActivity, String str) {
        this.activity = liveDetailActivity;
        this.imageUrl = str;
    }
}
