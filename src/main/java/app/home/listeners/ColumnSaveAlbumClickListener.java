/*
 * Shares a column's share image to a WeChat chat. Glide loads imageUrl as a bitmap, and when it
 * arrives the bitmap goes to WxShareUtils and the activity's share view is hidden. In the same
 * click, without waiting for the image, a POST to /plus/column_share/ followed by the columnId is
 * queued, and BaseBeanCallback3 handles the reply.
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
import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback3;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;
import network.ApiRequest;

/**
 * 栏目详情分享弹窗 - 分享图片给好友点击
 */
public final class ColumnSaveAlbumClickListener implements View.OnClickListener {

    public final ColumnDetailActivity activity;
    public final String imageUrl;

    public ColumnSaveAlbumClickListener(ColumnDetailActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // Only onResourceReady does work, and onLoadCleared is empty. If the image fails to load,
        // nothing is shared and hideEmptyView is not called.
        Glide.with(activity).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                WxShareUtils.shareImageToSession(activity, bitmap);
                ColumnDetailActivity.hideEmptyView(activity);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        new UserPrefs();
        // The POST goes out on every click, before the image result is known, so it is sent even
        // when the share itself never happens.
        String requestUrl = "/plus/column_share/" + activity.columnId;
        ApiRequest request = new ApiRequest<>();
        request.context = activity;
        request.post(requestUrl, false, null, BaseBean.class)
                .enqueue(new BaseBeanCallback3());
    }
}
