/*
 * Handles the result of an article detail request: the ContentDetailObject is stored on the
 * ArticleDetailActivity and the content is bound. A follow-up request then fetches the ARTICLE
 * share configuration, and its result is passed through ShareConfigCallback to an
 * ArticleShareConfigCallback.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.ContentDetailObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigCallback;

import network.ApiRequest;
import network.ResponseCallback;

public final class ArticleDetailLoadCallback extends ResponseCallback {
    public final ArticleDetailActivity activity;

    @Override
    public final void onResult(Object obj) {
        ContentDetailObject detail = (ContentDetailObject) obj;
        activity.contentDetail = detail;
        // bindContent is passed only the activity, so any detail it uses comes from the field
        // assigned just above.
        ArticleDetailActivity.bindContent(activity);
        ArticleShareConfigCallback callback = new ArticleShareConfigCallback(activity);
        String url = "/share_config/detail/".concat("ARTICLE");
        ApiRequest request = new ApiRequest();
        request.context = activity;
        request.send(url, false, null, ShareConfigObject.class).enqueue(new ShareConfigCallback(callback));
    }

    public ArticleDetailLoadCallback(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }
}
