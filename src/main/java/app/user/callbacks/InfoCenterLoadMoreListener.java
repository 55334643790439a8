package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.InfoCenterActivity;
import listener.LoadMoreCallback;

public final class InfoCenterLoadMoreListener implements LoadMoreCallback {
    public final InfoCenterActivity activity;

    public InfoCenterLoadMoreListener(InfoCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.pageNo++;
        activity.loadInfoList();
    }
}
