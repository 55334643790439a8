/*
 * Click handler that toggles the article's favorite state on the server. Logged-out users are sent
 * to the login screen. Otherwise it posts an add or delete request, chosen by activity.favorite,
 * and calls ArticleDetailActivity.setFavoriteState with the new state only when the request
 * succeeds.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import network.ResponseCallback;

public final class ArticleFavoriteListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;

    public ArticleFavoriteListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.userSession.isLogin()) {
            // Request code 100 identifies this login launch when its result comes back to the
            // activity; no favorite request is sent on this click.
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("resourceId", activity.infoId);
            params.put("typeName", "ARTICLE");
            // The local flag picks the endpoint and is not flipped here; it changes only through
            // setFavoriteState once the server confirms.
            if (activity.favorite) {
                activity.getPresenter().postRequest("/user/fav/delete_v1.3", true, params, BaseBean.class).execute(new ResponseCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        ArticleDetailActivity.setFavoriteState(activity, false);
                    }
                });
            } else {
                activity.getPresenter().postRequest("/user/fav/add_v1.3", true, params, BaseBean.class).execute(new ResponseCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        ArticleDetailActivity.setFavoriteState(activity, true);
                    }
                });
            }
        }
    }
}
