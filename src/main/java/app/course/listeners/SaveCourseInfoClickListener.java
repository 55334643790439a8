package app.course.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.WxShareUtils;

import imageload.BitmapCallback;
import network.ApiRequest;

public final class SaveCourseInfoClickListener implements View.OnClickListener {
    public final CourseContentActivity activity;
    public final String dirPrefix;
    public final String fileTag;
    public final String shareSource;

    public SaveCourseInfoClickListener(CourseContentActivity activity, String str, String str2, String str3) {
        this.activity = activity;
        this.dirPrefix = str;
        this.fileTag = str2;
        this.shareSource = str3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StringBuilder strSb = new StringBuilder();
        CourseContentActivity courseContentActivity = this.activity;
        String url = androidx.camera.core.v_2.g(strSb, courseContentActivity.courseInfo.detailImagePath, "?x-oss-process=image/resize,w_800");
        com.bumptech.glide.k_2<Bitmap> requestBuilder = com.bumptech.glide.b_2.c(courseContentActivity).c(courseContentActivity).h().d0(url);
        requestBuilder.c0(new BitmapCallback<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Object obj) {
                Bitmap bitmap = (Bitmap) obj;
                SaveCourseInfoClickListener courseInfoClickListener = SaveCourseInfoClickListener.this;
                String str = courseInfoClickListener.dirPrefix;
                CourseContentActivity courseContentActivity2 = courseInfoClickListener.activity;
                String str2 = str + courseContentActivity2.courseId;
                WxShareUtils.shareWebPage(courseContentActivity2, courseInfoClickListener.fileTag, bitmap, courseContentActivity2.courseInfo.courseTitle, courseInfoClickListener.shareSource, str2);
                courseContentActivity2.shareLayout.setVisibility(8);
            }
        }, requestBuilder);
        new UserPrefs();
        String path = androidx.camera.core.v_2.f("/plus/info/", courseContentActivity.courseId, "/", "Course");
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = courseContentActivity;
        android.support.v4.media.a_2.m(apiRequest.request(path, false, null, BaseBean.class));
    }
}
