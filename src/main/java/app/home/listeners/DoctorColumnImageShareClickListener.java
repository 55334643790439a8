/*
 * Downloads the image at url with Glide into a BitmapCallback on click. When the bitmap arrives,
 * it shares it via WxShareUtils.shareImageToTimeline and hides the DoctorColumnActivity loading
 * view. At the same time it sends a request to /column_list/share/ followed by columnId, handing
 * the reply to BaseBeanCallback6. The request goes out whether or not the image loads.
 */
package app.home.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback6;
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
        RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().load(url);
        builder.into(new BitmapCallback<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Object result) {
                // BitmapCallback delivers the resource as Object, so it is cast back to the Bitmap
                // that asBitmap() produces.
                Bitmap resource = (Bitmap) result;
                WxShareUtils.shareImageToTimeline(activity, resource);
                DoctorColumnActivity.hideLoading(activity);
            }
        });
        new UserPrefs();
        // For columnId 7 the path is /column_list/share/7.
        String path = "/column_list/share/" + activity.columnId;
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request(path, false, null, BaseBean.class).enqueue(new BaseBeanCallback6());
    }

}
