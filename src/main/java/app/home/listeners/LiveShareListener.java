package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.v_2;

import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback6;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class LiveShareListener implements View.OnClickListener {
    public final LiveDetailActivity activity;
    public final String shareTarget;

    public LiveShareListener(LiveDetailActivity activity, String shareTarget) {
        this.activity = activity;
        this.shareTarget = shareTarget;
    }

    @Override
    public final void onClick(View v) {
        String imageUrl = v_2.g(new StringBuilder(), activity.liveDetail.coverImageUrl, "?x-oss-process=image/resize,w_400");
        k_2<Bitmap> requestBuilder = b_2.c(activity).c(activity).h().d0(imageUrl);
        requestBuilder.c0(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object resource) {
                WxShareUtils.shareWebPageToTimeline(
                        activity,
                        shareTarget,
                        activity.liveDetail.liveTitle,
                        "我在乐活家园发现了一篇不错的内容，赶快来看看吧。",
                        (Bitmap) resource
                );
                LiveDetailActivity.hideSharePanel(activity);
            }
        }, requestBuilder);
        UserPrefs userPrefs = new UserPrefs();
        String _sharePath = v_2.e(
                "/live/share/",
                activity.liveId
        );
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(_sharePath, false, null, BaseBean.class)
                  .subscribe(new BaseBeanCallback6());
    }
}
