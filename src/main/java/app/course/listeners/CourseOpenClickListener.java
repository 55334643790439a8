/*
 * On click, loads the image at the given URL as a bitmap with Glide. When it is ready, the bitmap
 * goes to WxShareUtils.shareImageToTimeline and the course popup is hidden. It also requests the
 * path made from "/plus/course/" and the course id, and BaseBeanCallback1 handles that response.
 */
package app.course.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.BaseBeanCallback1;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import image.BitmapCallback;
import network.ApiRequest;

public final class CourseOpenClickListener implements View.OnClickListener {
    public final CourseContentActivity activity;
    public final String url;

    public CourseOpenClickListener(CourseContentActivity courseContentActivity, String str) {
        this.activity = courseContentActivity;
        this.url = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The load is asynchronous, so the share runs in the callback after onClick has already
        // returned.
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(activity).asBitmap().load(this.url);
        requestBuilder.into(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                Bitmap bitmap = (Bitmap) obj;
                WxShareUtils.shareImageToTimeline(activity, bitmap);
                // Hiding happens inside the callback, so the popup closes only once the bitmap is
                // ready.
                CourseContentActivity.hidePopup(activity);
            }
        });
        new UserPrefs();
        String path = androidx.camera.core.StringJoins.join("/plus/course/", activity.courseId);
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        // This request is sent on every click, whatever happens to the share, and its response
        // goes to BaseBeanCallback1.
        apiRequest.request(path, false, null, BaseBean.class).subscribe(new BaseBeanCallback1());
    }
}
