/*
 * Retry button handler: each click reruns the fragment's recommendation load without touching
 * banners or any paging state.
 */
package app.ui.listeners2;

import android.view.View;

import com.miterix.PhoenixHealth.ui.home.RecommendFragment;

public final class RecommendRetryClickListener implements View.OnClickListener {

    private final RecommendFragment fragment;

    public RecommendRetryClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadRecommendations();
    }

}
