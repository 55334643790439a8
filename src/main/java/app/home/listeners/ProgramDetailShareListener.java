package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class ProgramDetailShareListener implements View.OnClickListener {
    public final ProgramDetailActivity activity;
    public final String shareType;
    public final String urlPrefix;

    @Override
    public final void onClick(View view) {
        String urlPrefix = this.urlPrefix;
        ProgramDetailActivity activity = this.activity;
        String id = activity.contentId;
        final String shareUrl = urlPrefix + id;
        String imgUrl = activity.detail.imgUrl;
        String resizedImgUrl = androidx.camera.core.v_2.g(new StringBuilder(), imgUrl, "?x-oss-process=image/resize,w_400");
        com.bumptech.glide.k_2<Bitmap> request = com.bumptech.glide.b_2.c(activity).c(activity).h().d0(resizedImgUrl);
        request.c0(new BitmapCallback<Bitmap>() { // from class: app.home.listeners.ProgramDetailShareListener.1
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                Bitmap resource = (Bitmap) obj;
                ProgramDetailShareListener listener = ProgramDetailShareListener.this;
                ProgramDetailActivity activity = listener.activity;
                String shareType = listener.shareType;
                String contentId = activity.contentId;
                WxShareUtils.shareMiniProgramToTimeline(activity, shareType, resource, activity.detail.title, "我在青禾生活发现了一篇不错的内容，赶快来看看吧。", shareUrl);
                ProgramDetailActivity.hideShareMask(listener.activity);
            }
        }, request);
        new UserPrefs();
        final String contentId = activity.contentId;
        String url = androidx.camera.core.v_2.f("/plus/info/", contentId, "/", "VIDEO");
        ApiRequest request2 = new ApiRequest();
        request2.activity = activity;
        android.support.v4.media.a_2.m(request2.send(url, false, null, BaseBean.class));
    }

    public ProgramDetailShareListener(ProgramDetailActivity programDetailActivity, String str, String str2) {
        this.activity = programDetailActivity;
        this.urlPrefix = str;
        this.shareType = str2;
    }
}
