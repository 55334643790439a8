package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import app.network.ApiRequest;
import x0.f_2;

public final class ComicCoverShareClickListener implements View.OnClickListener {
    public final ComicDetailActivity activity;
    public final String url;

    public ComicCoverShareClickListener(ComicDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        RequestBuilder<Bitmap> cover = Glide.with(activity)
                .asBitmap()
                .load(url);
        f_2<Bitmap> callback = new f_2<Bitmap>() {
            @Override
            public final void a(@NonNull Object o) {
                Bitmap bitmap = (Bitmap) o;
                WxShareUtils.shareImageToSession(activity, bitmap);
                ComicDetailActivity.hideEmptyView(activity);
            }
        };
        cover.c0(callback, cover);

        UserPrefs prefs = new UserPrefs();
        String comicId = activity.comicId;
        String path = "/plus/info/" + comicId + "/" + "COMIC";
        ApiRequest<BaseBean> request = new ApiRequest<>();
        request.activity = activity;
        android.support.v4.media.a_2.m(request.build(path, false, null, BaseBean.class));
    }
}
