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

public final class ProgramDetailPosterShareListener implements View.OnClickListener {
    public final ProgramDetailActivity activity;
    public final String imageUrl;

    @Override
    public final void onClick(View view) {
        ProgramDetailActivity activity = this.activity;
        final com.bumptech.glide.k_2<Bitmap> request = com.bumptech.glide.b_2.g(activity).h().d0(this.imageUrl);
        request.c0(new BitmapCallback<Bitmap>() { // from class: app.home.listeners.ProgramDetailPosterShareListener.1
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                ProgramDetailPosterShareListener listener = ProgramDetailPosterShareListener.this;
                WxShareUtils.shareImageToTimeline(listener.activity, (Bitmap) obj);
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

    public ProgramDetailPosterShareListener(ProgramDetailActivity programDetailActivity, String str) {
        this.activity = programDetailActivity;
        this.imageUrl = str;
    }
}
