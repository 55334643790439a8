/*
 * Loads the course's best rates and then its share config. On success it appends the returned list
 * to bestRates, binds the course detail, and requests the COURSE share config. Two
 * ShareConfigCallback types are involved: the utils one wraps the listeners one. On failure the
 * detail is still bound, without the new rates, and no config request is sent.
 */
package app.course.listeners;

import android.content.Context;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigCallback;
import network.ApiRequest;
import network.ResponseCallback;
import api.ApiError;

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
        // addAll appends without clearing, so a second success would add the same rates again.
        activity.bestRates.addAll(result);
        // Binding happens after addAll so that the detail view sees the new rates.
        CourseContentActivity.bindCourseDetail(activity);
        // The fully qualified name selects the listeners ShareConfigCallback rather than the
        // imported utils class of the same name.
        app.course.listeners.ShareConfigCallback listener = new app.course.listeners.ShareConfigCallback(activity);
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.context = activity;
        apiRequest.request("/share_config/detail/".concat("COURSE"), false, null, ShareConfigObject.class)
                .enqueue(new ShareConfigCallback(listener));
    }

    @Override
    public void onFailure(Context context, ApiError info) {
        super.onFailure(context, info);
        // Binding here as well means the course detail is shown even when loading the rates fails.
        CourseContentActivity.bindCourseDetail(activity);
    }
}
