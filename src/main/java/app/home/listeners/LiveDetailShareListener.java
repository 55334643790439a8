package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.LiveShareCallback;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class LiveDetailShareListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    @Override
    public final void onClick(View view) {
        LiveDetailActivity activity = this.activity;
        String posterUrl = activity.liveDetail.posterUrl;
        String imageUrl = androidx.camera.core.v_2.g(new StringBuilder(), posterUrl, "?x-oss-process=image/resize,w_1080");
        com.bumptech.glide.k_2<Bitmap> request = com.bumptech.glide.b_2.c(activity).c(activity).h().d0(imageUrl);
        request.c0(new BitmapCallback<Bitmap>() { // from class: app.home.listeners.LiveDetailShareListener.1
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                LiveDetailShareListener listener = LiveDetailShareListener.this;
                WxShareUtils.shareImageToSession(listener.activity, (Bitmap) obj);
                LiveDetailActivity.onShareFinished(listener.activity);
            }
        }, request);
        new UserPrefs();
        String url = androidx.camera.core.v_2.e("/live/share/", activity.liveId);
        ApiRequest request2 = new ApiRequest();
        request2.activity = activity;
        request2.send(url, false, null, BaseBean.class).enqueue(new LiveShareCallback());
    }

    public LiveDetailShareListener(LiveDetailActivity liveDetailActivity) {
        this.activity = liveDetailActivity;
    }
}
