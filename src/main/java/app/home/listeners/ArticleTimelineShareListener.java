package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;

public final class ArticleTimelineShareListener implements View.OnClickListener
{
    public final ArticleDetailActivity activity;
    public final String baseUrl;
    public final String shareChannel;

    @Override
    public final void onClick(View view)
    {
        StringBuilder builder = new StringBuilder();
        ArticleDetailActivity articleDetailActivity = this.activity;
        String imageUrl = androidx.camera.core.v_2.g(builder, articleDetailActivity.contentDetail.imgUrl, "?x-oss-process=image/resize,w_400");
        final com.bumptech.glide.k_2<Bitmap> requestBuilder = com.bumptech.glide.b_2.c(articleDetailActivity).c(articleDetailActivity).h().d0(imageUrl);
        requestBuilder.c0(new x0.f_2<Bitmap>()
        {
            @Override
            public final void a(@NonNull Object o)
            {
                Bitmap bitmap = (Bitmap) o;
                ArticleTimelineShareListener outer = ArticleTimelineShareListener.this;
                String baseUrl = outer.baseUrl;
                ArticleDetailActivity activity = outer.activity;
                String url = baseUrl + activity.infoId;
                WxShareUtils.shareMiniProgramToTimeline(activity, outer.shareChannel, bitmap, activity.contentDetail.title, "我在晴空医苑发现了一篇不错的内容，赶快来看看吧。", url);
                activity.loadingView.setVisibility(View.GONE);
            }
        }, requestBuilder);
        new UserPrefs();
        String infoPath = androidx.camera.core.v_2.f("/plus/info/", articleDetailActivity.infoId, "/", "ARTICLE");
        ApiRequest request = new ApiRequest<>();
        request.context = articleDetailActivity;
        android.support.v4.media.a_2.m(request.get(infoPath, false, null, BaseBean.class));
    }

    public ArticleTimelineShareListener(ArticleDetailActivity activity, String baseUrl, String shareChannel)
    {
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.shareChannel = shareChannel;
    }
}
