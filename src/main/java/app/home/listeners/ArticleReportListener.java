/*
 * Click handler that shows the report-success toast, then calls the article screen's static
 * hideLoading helper with this activity. No request is sent from this code.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class ArticleReportListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;

    public ArticleReportListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ToastUtils.show("举报成功！");
        ArticleDetailActivity.hideLoading(activity);
    }
}
