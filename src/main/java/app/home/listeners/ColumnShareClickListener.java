/*
 * Shares a column as a web page to a WeChat chat. The title is the column name, the description is
 * a fixed sentence, and the thumbnail is the column image loaded by Glide. The share runs only
 * after the thumbnail bitmap arrives; after that the activity's share view is hidden. Separately,
 * and right away, the click queues a POST to /plus/column_share/ followed by the columnId.
 */
package app.home.listeners;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.RequestBuilder;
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
 * 栏目详情分享弹窗 - 分享给好友点击
 */
public final class ColumnShareClickListener implements View.OnClickListener {

    public final ColumnDetailActivity activity;
    public final String shareUrl;

    public ColumnShareClickListener(ColumnDetailActivity activity, String shareUrl) {
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {
        // For example, an imageUrl U becomes U?x-oss-process=image/resize,w_400, a small copy used
        // as the link thumbnail, compared with 1080 for shared images.
        String thumbUrl = activity.columnObject.imageUrl + "?x-oss-process=image/resize,w_400";
        Glide.with(activity).asBitmap().load(thumbUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // columnObject is read again when the bitmap arrives, so it must still be set at
                // that later moment, not only at click time.
                WxShareUtils.shareWebpageToSession(activity, shareUrl, activity.columnObject.columnName,
                        "我在青禾医讯发现了一篇不错的内容，赶快来看看吧。", bitmap);
                ColumnDetailActivity.hideEmptyView(activity);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        // The POST is queued on every click, whether or not the thumbnail later loads and the
        // share actually happens.
        new UserPrefs();
        String requestUrl = "/plus/column_share/" + activity.columnId;
        ApiRequest request = new ApiRequest<>();
        request.context = activity;
        request.post(requestUrl, false, null, BaseBean.class)
                .enqueue(new BaseBeanCallback3());
    }
}
