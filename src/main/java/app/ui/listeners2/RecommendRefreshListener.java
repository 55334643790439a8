/*
 * On refresh it enqueues the homepage banner request, answered by the banner callback, and then
 * reloads recommendations in the same call without waiting for the banner result.
 */
package app.ui.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.bean.BannerObject;
import com.miterix.PhoenixHealth.ui.home.RecommendFragment;

public final class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final RecommendFragment fragment;

    public RecommendRefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.getPresenter().request("/banner/list/homepage", true, null, BannerObject.class).enqueue(new RecommendBannerCallback(fragment));
        fragment.loadRecommendations();
    }

}
