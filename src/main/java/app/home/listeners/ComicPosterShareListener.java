package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class ComicPosterShareListener implements View.OnClickListener {
    public final ComicDetailActivity activity;
    public final String shareUrl;

    public ComicPosterShareListener(ComicDetailActivity activity, String shareUrl) {
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View view) {
        String poster = new StringBuilder().append(activity.detail.imgUrl).append("?x-oss-process=image/resize,w_400").toString();
        com.bumptech.glide.k_2<Bitmap> requestBuilder = com.bumptech.glide.b_2.c(activity).c(activity).h().d0(poster);
        requestBuilder.c0(new BitmapCallback<Bitmap>() {
            @Override
            public void callbackSuccess(@NonNull Bitmap bitmap) {
                WxShareUtils.sharePosterWebPage(activity, shareUrl,
                        activity.detail.title, "我在青禾优选发现了一篇不错的内容，赶快来看看吧。", bitmap);
                ComicDetailActivity.hideEmptyView(activity);
            }
        }, requestBuilder);

        UserPrefs preferences = new UserPrefs();
        String url = "/plus/info/" + activity.comicId + "/" + "COMIC";
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        android.support.v4.media.a_2.m(apiRequest.getRequest(url, false, null, BaseBean.class));
    }
}
