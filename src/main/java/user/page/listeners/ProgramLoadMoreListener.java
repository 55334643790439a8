/*
 * Load-more listener for the collected-programs list: page rises by one before loadData, so the
 * next page is requested.
 */
package user.page.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.miterix.PhoenixHealth.ui.user.CollectProgramFragment;

public final class ProgramLoadMoreListener implements OnLoadMoreListener {

    public final CollectProgramFragment fragment;

    @Override
    public final void onLoadMore() {
        fragment.page++;
        fragment.loadData();
    }

    public ProgramLoadMoreListener(CollectProgramFragment fragment) {
        this.fragment = fragment;
    }

}
