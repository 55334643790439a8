/*
 * Load-more listener for the collected-comics list: page goes up by one before loadData, so the
 * next page is fetched.
 */
package user.page.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.miterix.PhoenixHealth.ui.user.CollectComicFragment;

public final class ComicLoadMoreListener implements OnLoadMoreListener {

    public final CollectComicFragment fragment;

    @Override
    public final void onLoadMore() {
        fragment.page++;
        fragment.loadData();
    }

    public ComicLoadMoreListener(CollectComicFragment fragment) {
        this.fragment = fragment;
    }

}
