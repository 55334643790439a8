/*
 * Moves the community list to its next page by incrementing the activity's pageNo and then calling
 * loadList; the refresh listener resets the same counter to 1.
 */
package app.home.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.miterix.PhoenixHealth.activity.home.CommunityListActivity;

/**
 * @desc 模块社区列表 加载更多
 */
public final class CommunityListLoadMoreListener implements OnLoadMoreListener {
    public final CommunityListActivity activity;
    public CommunityListLoadMoreListener(CommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo++;
        activity.loadList();
    }
};
