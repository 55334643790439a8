package app.home.listeners;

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
import target.BitmapCallback;

/**
 * 栏目详情分享弹窗 - 分享图片到朋友圈点击
 */
public final class ColumnSaveImageClickListener implements View.OnClickListener {

    public final ColumnDetailActivity activity;
    public final String imageUrl;

    public ColumnSaveImageClickListener(ColumnDetailActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        Glide.with(activity).asBitmap().load(imageUrl).into(new BitmapCallback<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap) {
                WxShareUtils.shareImageToTimeline(activity, bitmap);
                ColumnDetailActivity.hideEmptyView(activity);
            }
        });

        new UserPrefs();
        String requestUrl = "/plus/column_share/" + activity.columnId;
        ApiRequest request = new ApiRequest<>();
        request.context = activity;
        request.post(requestUrl, false, null, BaseBean.class)
                .enqueue(new BaseBeanCallback3());
    }
}
