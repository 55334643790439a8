/*
 * Click handler tied to one ArticleDetailActivity; every tap calls the static
 * ArticleDetailActivity.hideLoading on that activity, whichever view was clicked.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;

public final class ArticleDetailCloseListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;

    public ArticleDetailCloseListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArticleDetailActivity.hideLoading(activity);
    }
}
