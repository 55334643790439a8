package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.CommunityListActivity;

/**
 * @desc 模块社区列表 加载更多
 */
public final class CommunityListLoadMoreListener implements h1.e {
    public final CommunityListActivity activity;
    public CommunityListLoadMoreListener(CommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.pageNo++;
        activity.loadData();
    }
};
