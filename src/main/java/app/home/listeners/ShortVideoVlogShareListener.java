package app.home.listeners;

import android.graphics.Bitmap;
import android.support.v4.media.a_2;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.v_2;

import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class ShortVideoVlogShareListener implements View.OnClickListener {
    public final ShortVideoActivity activity;
    public final ShortVideoObject.ShortVideo video;
    public final String shareTarget;

    public ShortVideoVlogShareListener(ShortVideoActivity activity, ShortVideoObject.ShortVideo video, String shareTarget) {
        this.activity = activity;
        this.video = video;
        this.shareTarget = shareTarget;
    }

    @Override
    public final void onClick(View v) {
        String imageUrl = v_2.g(new StringBuilder(), video.imgUrl, "?x-oss-process=image/resize,w_400");
        k_2<Bitmap> requestBuilder = b_2.g(activity).h().d0(imageUrl);
        requestBuilder.c0(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object resource) {
                WxShareUtils.shareWebPageToTimeline(
                        activity,
                        shareTarget,
                        video.title,
                        "我在乐活家园发现了一篇不错的内容，赶快来看看吧。",
                        (Bitmap) resource
                );
                ShortVideoActivity.hideEmptyView(activity);
            }
        }, requestBuilder);
        UserPrefs userPrefs = new UserPrefs();
        String _sharePath = v_2.f(
                "/plus/info/",
                video.id,
                "/",
                "VLOG"
        );
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        a_2.m(apiRequest.request(_sharePath, false, null, BaseBean.class));
    }
}
