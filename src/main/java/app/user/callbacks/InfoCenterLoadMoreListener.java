/*
 * Load-more handler for the message list. It advances the activity's page number before calling
 * loadInfoList, so that call requests the next page; for example, page 1 becomes 2.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.InfoCenterActivity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class InfoCenterLoadMoreListener implements OnLoadMoreListener {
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
