/*
 * Shares the comic as a mini-program card to a chat session. The comic's image is loaded with
 * Glide at a reduced width, and once it is ready it goes to WxShareUtils.shareMiniProgramToSession
 * together with the title, a fixed description and a link built from linkPrefix and the comic id;
 * the empty view is hidden afterwards. The same click also sends a request on the comic's
 * /plus/info path without waiting for the share.
 */
package app.home.listeners;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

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
        // The OSS processing query asks for a copy resized to width 400, so for imgUrl a.jpg the
        // loaded address is a.jpg?x-oss-process=image/resize,w_400.
        String url = sb.append(activity.detail.imgUrl).append("?x-oss-process=image/resize,w_400").toString();

        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // The id is appended directly to linkPrefix with no separator, so
                        // linkPrefix must already end with whatever the target expects before the
                        // id.
                        String url = linkPrefix + activity.comicId;
                        // The title and the comic id are read from the activity when the bitmap
                        // arrives, not when the button was tapped.
                        WxShareUtils.shareMiniProgramToSession(activity, shareTitle, bitmap, activity.detail.title, "我在晨光生活发现了一篇不错的内容，赶快来看看吧。", url);
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        new UserPrefs();
        String path = androidx.camera.core.StringJoins.join("/plus/info/", activity.comicId, "/", "COMIC");
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(path, false, null, BaseBean.class).subscribe(null);
    }
};
