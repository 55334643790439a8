package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class ShortVideoPosterShareListener implements View.OnClickListener {
    public final ShortVideoActivity activity;
    public final String imageUrl;
    public final ShortVideoObject.ShortVideo video;

    @Override
    public final void onClick(View view) {
        ShortVideoActivity activity = this.activity;
        final com.bumptech.glide.k_2<Bitmap> request = com.bumptech.glide.b_2.g(activity).h().d0(this.imageUrl);
        request.c0(new BitmapCallback<Bitmap>() { // from class: app.home.listeners.ShortVideoPosterShareListener.1
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                ShortVideoPosterShareListener listener = ShortVideoPosterShareListener.this;
                WxShareUtils.shareImageToTimeline(listener.activity, (Bitmap) obj);
                ShortVideoActivity.hideEmptyView(listener.activity);
            }
        }, request);
        new UserPrefs();
        final String videoId = this.video.id;
        String url = androidx.camera.core.v_2.f("/plus/info/", videoId, "/", "VLOG");
        ApiRequest request2 = new ApiRequest();
        request2.activity = activity;
        android.support.v4.media.a_2.m(request2.send(url, false, null, BaseBean.class));
    }

    public ShortVideoPosterShareListener(ShortVideoActivity shortVideoActivity, String str, ShortVideoObject.ShortVideo shortVideo) {
        this.activity = shortVideoActivity;
        this.imageUrl = str;
        this.video = shortVideo;
    }
}
