package app.home.listeners;

import android.graphics.Bitmap;
import android.support.v4.media.a_2;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.v_2;

import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class ProgramShareListener implements View.OnClickListener {
    public final ProgramDetailActivity activity;
    public final String prefix;
    public final String shareTarget;

    public ProgramShareListener(
            ProgramDetailActivity activity,
            String prefix,
            String shareTarget
    ) {
        this.activity = activity;
        this.prefix = prefix;
        this.shareTarget = shareTarget;
    }

    @Override
    public final void onClick(View v) {
        String path = prefix + activity.contentId;
        String str = shareTarget;
        ProgramDetailActivity progActivity = activity;
        String imageUrl = v_2.g(new StringBuilder(), progActivity.detail.imgUrl, "?x-oss-process=image/resize,w_400");
        k_2<Bitmap> requestBuilder = b_2.c(progActivity).c(progActivity).h().d0(imageUrl);
        requestBuilder.c0(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object resource) {
                WxShareUtils.shareMiniProgram(
                        activity,
                        str,
                        (Bitmap) resource,
                        activity.detail.title,
                        "我在乐活家园发现了一篇不错的内容，赶快来看看吧。",
                        path
                );
                ProgramDetailActivity.hideShareMask(activity);
            }
        }, requestBuilder);
        UserPrefs userPrefs = new UserPrefs();
        String _sharePath = v_2.f(
                "/plus/info/",
                activity.contentId,
                "/",
                "VIDEO"
        );
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        a_2.m(apiRequest.request(_sharePath, false, null, BaseBean.class));
    }
}
