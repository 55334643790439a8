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

public final class ShortVideoShareListener3 implements View.OnClickListener {
    public final ShortVideoActivity activity;
    public final String imageUrl;
    public final ShortVideoObject.ShortVideo video;

    public ShortVideoShareListener3(ShortVideoActivity activity, String imageUrl,
                                    ShortVideoObject.ShortVideo video) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        com.bumptech.glide.k_2<Bitmap> requestBuilder = com.bumptech.glide.b_2.g(activity).h().d0(imageUrl);
        requestBuilder.c0(new BitmapCallback<Bitmap>() {
            @Override
            public void callbackSuccess(@NonNull Bitmap bitmap) {
                WxShareUtils.shareImage(activity,bitmap);
                ShortVideoActivity.hideEmptyView(activity);
            }
        }, requestBuilder);

        UserPrefs preferences = new UserPrefs();
        String url = "/plus/info/" + video.id + "/" + "VLOG";
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        android.support.v4.media.a_2.m(apiRequest.getRequest(url, false, null, BaseBean.class));
    }
}
