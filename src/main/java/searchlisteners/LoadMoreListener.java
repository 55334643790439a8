/*
 * Load-more handler for the search results. Each trigger raises the fragment's page by one, for
 * example from 1 to 2, and then calls loadData.
 */
package searchlisteners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.miterix.PhoenixHealth.ui.search.SearchAllFragment;

public final class LoadMoreListener implements OnLoadMoreListener {

    private final SearchAllFragment fragment;

    public LoadMoreListener(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        fragment.loadData();
    }

}
