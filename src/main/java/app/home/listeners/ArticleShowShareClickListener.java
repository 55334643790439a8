/*
 * Opens the article share panel by making the activity's loadingView visible; the rows inside the
 * panel are wired separately once the share config loads.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;

/**
 * 文章详情 - 显示分享弹窗点击
 */
public final class ArticleShowShareClickListener implements View.OnClickListener {

    public final ArticleDetailActivity activity;

    public ArticleShowShareClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
