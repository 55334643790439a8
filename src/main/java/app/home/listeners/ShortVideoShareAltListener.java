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

public final class ShortVideoShareAltListener implements View.OnClickListener {
    public final ShortVideoActivity activity;
    public final String shareType;
    public final ShortVideoObject.ShortVideo video;
    public final String urlPrefix;

    @Override
    public final void onClick(View view) {
        ShortVideoObject.ShortVideo shortVideo = this.video;
        String imgUrl = shortVideo.imgUrl;
        String appendTo = androidx.camera.core.v_2.g(new StringBuilder(), imgUrl, "?x-oss-process=image/resize,w_400");
        ShortVideoActivity activity = this.activity;
        com.bumptech.glide.k_2<Bitmap> request = com.bumptech.glide.b_2.g(activity).h().d0(appendTo);
        request.c0(new BitmapCallback<Bitmap>() { // from class: app.home.listeners.ShortVideoShareAltListener.1
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                Bitmap resource = (Bitmap) obj;
                ShortVideoShareAltListener listener = ShortVideoShareAltListener.this;
                WxShareUtils.shareMiniProgramToTimeline(listener.activity, listener.shareType, resource, listener.video.title, "我在青禾生活发现了一篇不错的内容，赶快来看看吧。", listener.urlPrefix + listener.video.id);
                ShortVideoActivity.hideEmptyView(listener.activity);
            }
        }, request);
        new UserPrefs();
        final String videoId = shortVideo.id;
        String url = androidx.camera.core.v_2.f("/plus/info/", videoId, "/", "VLOG");
        ApiRequest request2 = new ApiRequest();
        request2.activity = activity;
        android.support.v4.media.a_2.m(request2.send(url, false, null, BaseBean.class));
    }

    public ShortVideoShareAltListener(ShortVideoActivity shortVideoActivity, ShortVideoObject.ShortVideo shortVideo, String str, String str2) {
        this.activity = shortVideoActivity;
        this.video = shortVideo;
        this.urlPrefix = str;
        this.shareType = str2;
    }
}
