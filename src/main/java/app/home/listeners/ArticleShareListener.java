package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import imageload.BitmapCallback;
import network.ApiRequest;

public final class ArticleShareListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;
    public final String url;

    public ArticleShareListener(ArticleDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        ArticleDetailActivity a = activity;
        StringBuilder builder = new StringBuilder();
        String imgUrl = androidx.camera.core.v_2.g(builder, a.contentDetail.imgUrl, "?x-oss-process=image/resize,w_400");
        com.bumptech.glide.k_2<Bitmap> req = com.bumptech.glide.b_2.c(a).c(a).h().d0(imgUrl);
        req.c0(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                Bitmap bitmap = (Bitmap) obj;
                ArticleDetailActivity aa = activity;
                String title = aa.contentDetail.title;
                String desc = "我在青禾医声发现了一篇不错的内容，赶快来看看吧。";
                WxShareUtils.shareWebpageToTimeline(aa, url, title, desc, bitmap);
                ArticleDetailActivity.hideLoading(activity);
            }
        }, req);

        new UserPrefs();
        String path = androidx.camera.core.v_2.f("/plus/info/", a.infoId, "/", "ARTICLE");
        ApiRequest request = new ApiRequest<>();
        request.context = a;
        android.support.v4.media.a_2.m(request.request(path, false, null, BaseBean.class));
    }
}
