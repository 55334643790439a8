/*
 * Handles the ad list returned for an article detail page: the last ad is tagged as an article ad,
 * shown in the activity's ad view, and then reported to the server through a show request whose
 * reply goes to AdShowCallback.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.AdShowCallback;

import java.util.ArrayList;

import network.ApiRequest;
import network.ResponseCallback;

/**
 * @desc 文章详情 广告数据回调
 */
public final class ArticleAdLoadCallback extends ResponseCallback<ArrayList<AdObject>> {
    public final ArticleDetailActivity activity;
    public ArticleAdLoadCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<AdObject> ads) {
        // An empty list leaves the ad view as it is and sends no show report.
        if (ads.size() > 0) {
            // Only the last element is used, so with three ads the one at index 2 is shown.
            AdObject adObject = ads.get(ads.size() - 1);
            adObject.contentType = "ARTICLE";

            activity.adView.setVisibility(View.VISIBLE);
            activity.adView.setObject(adObject);

            BaseApplication.context.getSharedPreferences("SP", 0);

            String path = androidx.camera.core.StringJoins.join("/ad/list/ad/show/", adObject.id);
            ApiRequest apiRequest = new ApiRequest<>();
            apiRequest.context = activity;
            apiRequest.request(path, false, null, BaseBean.class).enqueue(new AdShowCallback());
        }
    }
}
