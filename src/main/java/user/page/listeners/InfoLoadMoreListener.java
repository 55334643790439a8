/*
 * Load-more listener for the collected-info list: it bumps page by one, and loadData then fetches
 * that page.
 */
package user.page.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.miterix.PhoenixHealth.ui.user.CollectInfoFragment;

public final class InfoLoadMoreListener implements OnLoadMoreListener {

    public final CollectInfoFragment fragment;

    @Override
    public final void onLoadMore() {
        fragment.page++;
        fragment.loadData();
    }

    public InfoLoadMoreListener(CollectInfoFragment fragment) {
        this.fragment = fragment;
    }

}
