package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.LiveShareCallback;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class LiveDetailShareClickListener implements View.OnClickListener {

    public final LiveDetailActivity activity;
    public final String url;

    public LiveDetailShareClickListener(LiveDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        String iconUrl = androidx.camera.core.v_2.g(new StringBuilder(), activity.liveDetail.coverImageUrl, "?x-oss-process=image/resize,w_400");
        RequestBuilder<Bitmap> builder = Glide.c(activity).c(activity).h().load(iconUrl);
        builder.c0(new BitmapCallback<Bitmap>() {
            @Override
            public void onResult(@NonNull Object result) {
                Bitmap resource = (Bitmap) result;
                String title = activity.liveDetail.liveTitle;
                WxShareUtils.shareWebpage(activity, url, title, "我在青禾医讯发现了一篇不错的内容，赶快来看看吧。", resource);
                LiveDetailActivity.hideShareMask(activity);
            }
        }, builder);
        new UserPrefs();
        String path = androidx.camera.core.v_2.e("/live/share/", activity.liveId);
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(path, false, null, BaseBean.class).enqueue(new LiveShareCallback());
    }

}
