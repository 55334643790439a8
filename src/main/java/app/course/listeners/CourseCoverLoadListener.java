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

public final class CourseCoverLoadListener implements View.OnClickListener {
    public final CourseContentActivity activity;
    public final String url;

    public CourseCoverLoadListener(CourseContentActivity courseContentActivity, String str) {
        this.activity = courseContentActivity;
        this.url = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CourseContentActivity courseContentActivity = this.activity;
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(courseContentActivity).asBitmap().load(this.url);
        requestBuilder.into(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                Bitmap bitmap = (Bitmap) obj;
                CourseContentActivity courseContentActivity2 = CourseCoverLoadListener.this.activity;
                WxShareUtils.shareImageToSession(courseContentActivity2, bitmap);
                CourseContentActivity.hidePopup(courseContentActivity2);
            }
        });
        new UserPrefs();
        String path = androidx.camera.core.StringJoins.join("/plus/course/", courseContentActivity.courseId);
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = courseContentActivity;
        apiRequest.request(path, false, null, BaseBean.class).subscribe(new BaseBeanCallback1());
    }
}
