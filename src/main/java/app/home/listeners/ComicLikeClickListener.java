/*
 * Toggles a like on the current comic. A user who is not logged in is sent to LoginActivity with
 * request code 100 and the click ends. Otherwise isLiked picks either /info/un_wow/ or /info/wow/,
 * with comicId appended, and posts it with no body through the activity's presenter. On success
 * updateLikeIcon is called with the new state.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

/**
 * 漫画详情 - 点赞按钮点击
 */
public final class ComicLikeClickListener implements View.OnClickListener {

    public final ComicDetailActivity activity;

    public ComicLikeClickListener(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.userManager.isLogin()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
            return;
        }

        // The decision uses isLiked at click time. The icon changes only in onSuccess, so it is
        // left as it was until a reply comes back.
        if (activity.isLiked) {
            // 取消点赞
            String url = "/info/un_wow/" + activity.comicId;
            activity.getPresenter().post(url, true, null, BaseBean.class)
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            BaseBean bean = (BaseBean) result;
                            ComicDetailActivity.updateLikeIcon(activity, false);
                        }
                    });
        } else {
            // 添加点赞
            String url = "/info/wow/" + activity.comicId;
            activity.getPresenter().post(url, true, null, BaseBean.class)
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            BaseBean bean = (BaseBean) result;
                            ComicDetailActivity.updateLikeIcon(activity, true);
                        }
                    });
        }
    }
}
