/*
 * Opens feedback for the current article, or sends a logged-out user to the login screen instead.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;

/**
 * @desc 文章反馈点击事件
 */
public final class ArticleFeedbackClickListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;
    public ArticleFeedbackClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login is started for a result with request code 100, and this listener does not open the
        // feedback screen afterwards, so the user has to tap again.
        if (!activity.userSession.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(activity, FeedBackActivity.class);
            intent.putExtra("resourceType", "ARTICLE");
            intent.putExtra("resourceId", activity.infoId);
            activity.startActivity(intent);
        }
    }
};
