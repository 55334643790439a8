package app.home.listeners;

import android.graphics.Bitmap;
import android.support.v4.media.a_2;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import imageload.BitmapCallback;
import network.ApiRequest;

public final class ArticleShareClickListener implements View.OnClickListener {
  public final ArticleDetailActivity activity;
  
  public final String platform;
  
  @Override
  public final void onClick(View paramView) {
    ArticleDetailActivity articleDetailActivity = this.activity;
    StringBuilder builder = new StringBuilder();
    builder.append(articleDetailActivity.contentDetail.imgUrl);
    builder.append("?x-oss-process=image/resize,w_400");
    String str = builder.toString();
    k_2<Bitmap> imageRequest = b_2.c(articleDetailActivity).c(articleDetailActivity).h().d0(str);
    imageRequest.c0(new BitmapCallback<Bitmap>() {
        @Override
        public final void onResult(@NonNull Object param1Object) {
          Bitmap bitmap = (Bitmap)param1Object;
          ArticleDetailActivity detailActivity = activity;
          String title = detailActivity.contentDetail.title;
          WxShareUtils.share(detailActivity, platform, title, "我在青禾生活发现了一篇不错的内容，赶快来看看吧。", bitmap);
          ArticleDetailActivity.hideLoading(activity);
        }
      }, imageRequest);
    new UserPrefs();
    String path = "/plus/info/" + articleDetailActivity.infoId + "/" + "ARTICLE";
    ApiRequest apiRequest = new ApiRequest<>();
    apiRequest.owner = articleDetailActivity;
    a_2.m(apiRequest.send(path, false, null, BaseBean.class));
  }
  
  public ArticleShareClickListener(ArticleDetailActivity articleDetailActivity, String paramString) {
    this.activity = articleDetailActivity;
    this.platform = paramString;
  }
}
