/*
 * Shows an ad on the program detail screen when the ad-list response is not empty. It takes the
 * last ad, sets its contentType to VIDEO, and makes the ad view visible with it. It then calls the
 * ad's show endpoint, whose response goes to AdShowCallback.
 */
package app.home.listeners;

import android.view.View;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.AdShowCallback;

import java.util.ArrayList;

import network.ApiRequest;
import network.ResponseCallback;

public final class ProgramAdLoadCallback extends ResponseCallback
{
    public final ProgramDetailActivity activity;

    @Override // network.ResponseCallback
    public final void onResult(Object o)
    {
        ArrayList list = (ArrayList)o;
        // An empty list leaves the ad view untouched and sends no request.
        if (list.size() > 0)
        {
            // The last entry wins; with three ads, index 2 is shown.
            AdObject object = (AdObject)list.get(list.size() - 1);
            // Overwritten before setObject, so the view always receives VIDEO whatever the server
            // sent.
            object.contentType = "VIDEO";
            activity.adView.setVisibility(View.VISIBLE);
            activity.adView.setObject(object);
            BaseApplication.context.getSharedPreferences("SP", 0);
            // For example, ad id 12 gives "/ad/list/ad/show/12".
            String infoPath = androidx.camera.core.StringJoins.join("/ad/list/ad/show/", object.id);
            ApiRequest request = new ApiRequest<>();
            request.context = activity;
            request.get(infoPath, false, null, BaseBean.class).subscribe(new AdShowCallback());
        }
    }

    public ProgramAdLoadCallback(ProgramDetailActivity activity)
    {
        this.activity = activity;
    }
}
