/*
 * Load-more listener for the collected short-video list: it increments page and calls loadData for
 * the next page.
 */
package user.page.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.miterix.PhoenixHealth.ui.user.CollectShortVideoFragment;

public final class ShortVideoLoadMoreListener implements OnLoadMoreListener {

    public final CollectShortVideoFragment fragment;

    @Override
    public final void onLoadMore() {
        fragment.page++;
        fragment.loadData();
    }

    public ShortVideoLoadMoreListener(CollectShortVideoFragment fragment) {
        this.fragment = fragment;
    }

}
