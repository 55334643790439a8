/*
 * Loading the next page of the discovery course list when the adapter asks for more.
 */
package handlers;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.miterix.PhoenixHealth.ui.discovery.DiscoveryFragment;

/**
 * 发现页 - 课程列表加载下一页
 */
public final class CourseLoadMoreListener implements OnLoadMoreListener {

    private final DiscoveryFragment fragment;

    public CourseLoadMoreListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Bumped before the call so loadCourses requests the following page, for example 1 then 2.
        fragment.pageNo++;
        fragment.loadCourses();
    }

}
