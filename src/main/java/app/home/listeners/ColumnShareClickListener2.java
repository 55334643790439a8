package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback3;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import network.ApiRequest;

public final class ColumnShareClickListener2 implements View.OnClickListener {
    public final ColumnDetailActivity activity;
    public final String title;

    public ColumnShareClickListener2(ColumnDetailActivity activity, String str) {
        this.activity = activity;
        this.title = str;
    }

    @Override
    public void onClick(View v) {

        final String bigImage = androidx.camera.core.v_2.g(new StringBuilder(), this.activity.columnObject.imageUrl, "?x-oss-process=image/resize,w_400");

        // Load the cover as a bitmap, then share it
        com.bumptech.glide.k_2<Bitmap> request = com.bumptech.glide.b_2.c(activity).c(activity).h();
        com.bumptech.glide.k_2<Bitmap> bitmapRequest = request.d0(bigImage);
        bitmapRequest.c0(new x0.f_2<Bitmap>() {
            @Override
            public void a(@NonNull Object resource) {
                Bitmap bitmap = (Bitmap) resource;
                String columnName = ColumnShareClickListener2.this.activity.columnObject.columnName;
                String text = "我在青禾应用发现了一篇不错的内容，赶快来看看吧。";
                ColumnDetailActivity detailActivity = ColumnShareClickListener2.this.activity;
                WxShareUtils.shareWebpageToTimeline(detailActivity, ColumnShareClickListener2.this.title, columnName, text, bitmap);
                ColumnDetailActivity.hideEmptyView(ColumnShareClickListener2.this.activity);
            }
        }, bitmapRequest);

        new UserPrefs();
        String url2 = androidx.camera.core.v_2.e("/plus/column_share/", this.activity.columnId);
        ApiRequest request2 = new ApiRequest<>();
        request2.context = this.activity;
        request2.request(url2,false,null,BaseBean.class).execute(new BaseBeanCallback3());
    }
}
