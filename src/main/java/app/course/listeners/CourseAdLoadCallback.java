/*
 * Shows one ad on a course file screen after the ad list loads. When the list has entries, it
 * takes the last one, tags it as course content and binds it to the activity's ad view. It then
 * sends a request to the ad show endpoint for that ad, and AdShowCallback handles the reply. An
 * empty list changes nothing.
 */
package app.course.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.AdShowCallback;
import network.ApiRequest;
import network.ResponseCallback;

import java.util.ArrayList;

public final class CourseAdLoadCallback extends ResponseCallback {

    public final CourseFileActivity activity;

    public CourseAdLoadCallback(CourseFileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList results = (ArrayList) result;
        // An empty list returns without touching adView, so its visibility stays as it was. A null
        // result would fail at the cast or at size().
        if(results.size() > 0){
            // The last element is chosen. For example, a list of three ads uses index 2.
            final AdObject adObject = (AdObject) results.get(results.size() - 1);
            // contentType is set before setObject so the view receives the tagged object.
            adObject.contentType = "COURSE";
            final CourseFileActivity act = activity;
            act.adView.setVisibility(View.VISIBLE);
            act.adView.setObject(adObject);
            androidx.appcompat.widget.AppHelpers.getSharedPreferences(BaseApplication.context, "SP", 0);
            ApiRequest apiRequest = new ApiRequest<>();
            apiRequest.context = act;
            // The show request is only sent after the view has been bound. Its path is built from
            // the show prefix and this ad's id.
            apiRequest.request(androidx.camera.core.StringJoins.join("/ad/list/ad/show/", adObject.id), false, null, BaseBean.class)
                    .enqueue(new AdShowCallback());
        }
    }
}
