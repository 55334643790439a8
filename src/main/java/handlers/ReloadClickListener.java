/*
 * A tap after a failed course load reloads the discovery list from its first page.
 */
package handlers;

import android.view.View;

import com.miterix.PhoenixHealth.ui.discovery.DiscoveryFragment;

/**
 * 发现页 - 课程加载失败后点击重新加载
 */
public final class ReloadClickListener implements View.OnClickListener {

    private final DiscoveryFragment fragment;

    public ReloadClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Reset to page 1 so the retry starts from the beginning rather than the failed page.
        fragment.pageNo = 1;
        fragment.loadCourses();
    }

}
