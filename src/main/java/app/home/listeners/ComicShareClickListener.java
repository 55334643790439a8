package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import imaging.BitmapCallback;
import network.ApiRequest;

/**
 * @desc 漫画详情 分享按钮点击事件
 */
public final class ComicShareClickListener implements View.OnClickListener {
    public final ComicDetailActivity activity;
    public final String linkPrefix;
    public final String shareTitle;
    public ComicShareClickListener(ComicDetailActivity activity, String linkPrefix, String shareTitle) {
        this.activity = activity;
        this.linkPrefix = linkPrefix;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onClick(View view) {
        StringBuilder sb = new StringBuilder();
        String url = sb.append(activity.detail.imgUrl).append("?x-oss-process=image/resize,w_400").toString();

        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(new BitmapCallback<Bitmap>() {
                    @Override
                    public void onResult(@NonNull Bitmap bitmap) {
                        String url = linkPrefix + activity.comicId;
                        WxShareUtils.shareMiniProgramToTimeline(activity, shareTitle, bitmap, activity.detail.title, "我在晨光生活发现了一篇不错的内容，赶快来看看吧。", url);
                        activity.emptyView.setVisibility(View.GONE);
                    }
                });

        new UserPrefs();
        String path = androidx.camera.core.v_2.f("/plus/info/", activity.comicId, "/", "COMIC");
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        android.support.v4.media.a_2.m(apiRequest.request(path, false, null, BaseBean.class));
    }
};
