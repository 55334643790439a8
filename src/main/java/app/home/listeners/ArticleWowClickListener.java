/*
 * Toggles the wow mark on the article shown in ArticleDetailActivity. A logged-out user is sent to
 * login; otherwise the current wowed flag picks the un_wow or wow endpoint for the article's
 * infoId, and setWowState records the new state once the request succeeds.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import network.ResponseCallback;

/**
 * @desc 文章详情 WOW 点击事件
 */
public final class ArticleWowClickListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;
    public ArticleWowClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.userSession.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 100);
        } else {
            // The wowed flag is read at click time and is not changed before the request goes out;
            // the new state is applied only in onResult.
            if (activity.wowed) {
                String path = "/info/un_wow/" + activity.infoId;
                activity.getPresenter()
                        .request(path, true, null, BaseBean.class)
                        .enqueue(new ResponseCallback<BaseBean>() {
                            @Override
                            public void onResult(BaseBean baseBean) {
                                // Each callback overrides only onResult, so setWowState is not
                                // called when the request fails.
                                ArticleDetailActivity.setWowState(activity, false);
                            }
                        });
            } else {
                String path = "/info/wow/" + activity.infoId;
                activity.getPresenter()
                        .request(path, true, null, BaseBean.class)
                        .enqueue(new ResponseCallback<BaseBean>() {
                            @Override
                            public void onResult(BaseBean baseBean) {
                                ArticleDetailActivity.setWowState(activity, true);
                            }
                        });
            }
        }
    }
};
