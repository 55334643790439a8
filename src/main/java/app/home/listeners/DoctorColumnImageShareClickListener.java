package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ColumnShareCallback;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class DoctorColumnImageShareClickListener implements View.OnClickListener {

    public final DoctorColumnActivity activity;
    public final String url;

    public DoctorColumnImageShareClickListener(DoctorColumnActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        RequestBuilder<Bitmap> builder = Glide.g(activity).h().load(url);
        builder.c0(new BitmapCallback<Bitmap>() {
            @Override
            public void onResult(@NonNull Object result) {
                Bitmap resource = (Bitmap) result;
                WxShareUtils.shareImage(activity, resource);
                DoctorColumnActivity.hideLoading(activity);
            }
        }, builder);
        new UserPrefs();
        String path = androidx.camera.core.v_2.e("/column_list/share/", activity.columnId);
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(path, false, null, BaseBean.class).enqueue(new ColumnShareCallback());
    }

}
