/*
 * Click handler that shares a live stream's image into a chat session. Glide loads imageUrl as a
 * bitmap, which is passed to WxShareUtils.shareImageToSession before
 * LiveDetailActivity.hideLoading is called. Alongside this, it sends a GET to /live/share/{liveId}
 * with a BaseBeanCallback6.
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

public final class LiveDetailShareListener2 implements View.OnClickListener {
    public final LiveDetailActivity activity;
    public final String imageUrl;

    public LiveDetailShareListener2(LiveDetailActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap().load(imageUrl);
        requestBuilder.into(new BitmapCallback<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Object bitmap) {
                WxShareUtils.shareImageToSession(activity, (Bitmap) bitmap);
                LiveDetailActivity.hideLoading(activity);
            }
        });

        UserPrefs preferences = new UserPrefs();
        BaseBeanCallback6 callback = new BaseBeanCallback6();
        // For liveId 7 the path is "/live/share/7".
        String url = "/live/share/" + activity.liveId;
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.getRequest(url, false, null, BaseBean.class).execute(callback);
    }
}
