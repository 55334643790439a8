/*
 * Pull to refresh of the discovery page: reloads the banners and the first page of courses.
 */
package handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.discovery.DiscoveryFragment;

/**
 * 发现页 - 下拉刷新，重新加载banner和第一页课程
 */
public final class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final DiscoveryFragment fragment;

    public CourseRefreshListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during the refresh so it cannot fire and advance pageNo while
        // page 1 is reloading.
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.pageNo = 1;
        // needLogin is cleared before both loads start.
        fragment.needLogin = false;
        fragment.loadBanners();
        fragment.loadCourses();
    }

}
