package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class ArticleDetailQuickShareClickListener implements View.OnClickListener {

    public final ArticleDetailActivity activity;
    public final String url;

    public ArticleDetailQuickShareClickListener(ArticleDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        RequestBuilder<Bitmap> builder = Glide.g(activity).h().load(url);
        builder.c0(new BitmapCallback<Bitmap>() {
            @Override
            public void onResult(@NonNull Object result) {
                Bitmap resource = (Bitmap) result;
                WxShareUtils.shareImage(activity, resource);
                ArticleDetailActivity.hideLoading(activity);
            }
        }, builder);
        new UserPrefs();
        String path = androidx.camera.core.v_2.f("/plus/info/", activity.infoId, "/", "ARTICLE");
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        android.support.v4.media.a_2.m(apiRequest.request(path, false, null, BaseBean.class));
    }

}
