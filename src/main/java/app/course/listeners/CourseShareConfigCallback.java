package app.course.listeners;

import android.content.Context;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigHelper;
import o3.ApiRequest;
import o3.ResponseCallback;
import v2.ApiError;

import java.util.ArrayList;

public final class CourseShareConfigCallback extends ResponseCallback {

    public final CourseContentActivity activity;

    public CourseShareConfigCallback(CourseContentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ArrayList result = (ArrayList) o;
        activity.shareItems.addAll(result);
        CourseContentActivity.updateShareButtons(activity);
        CourseShareConfigListener listener = new CourseShareConfigListener(activity);
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request("/share_config/detail/".concat("COURSE"), false, null, ShareConfigObject.class)
                .enqueue(new ShareConfigHelper.ShareConfigCallback(listener));
    }

    @Override
    public void onFailure(Context context, ApiError info) {
        super.onFailure(context, info);
        CourseContentActivity.updateShareButtons(activity);
    }
}
