package app.home.listeners;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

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
    RequestBuilder<Bitmap> imageRequest = Glide.with(articleDetailActivity).asBitmap().load(str);
    imageRequest.into(new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap param1Object, @Nullable Transition<? super Bitmap> transition) {
          Bitmap bitmap = (Bitmap)param1Object;
          ArticleDetailActivity detailActivity = activity;
          String title = detailActivity.contentDetail.title;
          WxShareUtils.shareWebpageToSession(detailActivity, platform, title, "我在青禾生活发现了一篇不错的内容，赶快来看看吧。", bitmap);
          ArticleDetailActivity.hideLoading(activity);
        }
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {
          }
      });
    new UserPrefs();
    String path = "/plus/info/" + articleDetailActivity.infoId + "/" + "ARTICLE";
    ApiRequest apiRequest = new ApiRequest<>();
    apiRequest.context = articleDetailActivity;
    apiRequest.send(path, false, null, BaseBean.class).subscribe(null);
  }
  
  public ArticleShareClickListener(ArticleDetailActivity articleDetailActivity, String paramString) {
    this.activity = articleDetailActivity;
    this.platform = paramString;
  }
}
