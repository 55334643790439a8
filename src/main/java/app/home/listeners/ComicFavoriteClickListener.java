/*
 * Toggles whether the current comic is a favorite. A user who is not logged in is sent to
 * LoginActivity with request code 100 and nothing else happens. Otherwise isFavorite picks either
 * the delete endpoint or the add endpoint through the activity's presenter. Both calls send a body
 * with resourceId set to comicId and typeName set to COMIC. Only a successful reply updates the
 * icon, through updateFavoriteIcon.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import java.util.HashMap;

import network.ResponseCallback;

/**
 * 漫画详情 - 收藏按钮点击
 */
public final class ComicFavoriteClickListener implements View.OnClickListener {

    public final ComicDetailActivity activity;

    public ComicFavoriteClickListener(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click ends after launching login, so the user has to tap again once logged in.
        if (!activity.userManager.isLogin()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
            return;
        }

        // Both endpoints take this same body; only the path differs.
        HashMap body = new HashMap<>();
        body.put("resourceId", activity.comicId);
        body.put("typeName", "COMIC");

        // isFavorite is read when the click happens. A second tap before the reply arrives sees
        // the same value and sends the same request again.
        if (activity.isFavorite) {
            // 已收藏，执行取消收藏
            activity.getPresenter().request("/user/fav/delete_v1.3", true, body, BaseBean.class)
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            ComicDetailActivity.updateFavoriteIcon(activity, false);
                        }
                    });
        } else {
            // 未收藏，执行添加收藏
            activity.getPresenter().request("/user/fav/add_v1.3", true, body, BaseBean.class)
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            ComicDetailActivity.updateFavoriteIcon(activity, true);
                        }
                    });
        }
    }
}
