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

public final class ProgramDetailShareListener2 implements View.OnClickListener {
    public final ProgramDetailActivity activity;
    public final String imageUrl;

    public ProgramDetailShareListener2(ProgramDetailActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        com.bumptech.glide.k_2<Bitmap> requestBuilder = com.bumptech.glide.b_2.g(activity).h().d0(imageUrl);
        requestBuilder.c0(new BitmapCallback<Bitmap>() {
            @Override
            public void callbackSuccess(@NonNull Bitmap bitmap) {
                WxShareUtils.shareImage(activity,bitmap);
                ProgramDetailActivity.hideShareMask(activity);
            }
        }, requestBuilder);

        UserPrefs preferences = new UserPrefs();
        String url = "/plus/info/" + activity.contentId + "/" + "VIDEO";
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        android.support.v4.media.a_2.m(apiRequest.getRequest(url, false, null, BaseBean.class));
    }
}
