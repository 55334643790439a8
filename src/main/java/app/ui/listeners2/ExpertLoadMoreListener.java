/*
 * Fetches the next page of experts when the list asks for more.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.ExpertFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ExpertLoadMoreListener implements OnLoadMoreListener {
    public final ExpertFragment fragment;

    public ExpertLoadMoreListener(ExpertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        final ExpertFragment self2 = fragment;
        // The page number is bumped before the request, so the loaders fetch the following page.
        // If both category and searchKey are null, nothing loads but the page still advances.
        self2.pageNumber++;
        if (self2.category != null) {
            self2.loadNavigateList();
        } else if (self2.searchKey != null) {
            self2.searchDoctors();
        }
    }
}
