/*
 * Each load-more request bumps the comic fragment's page by one and runs the comic search again
 * for that page.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.ComicFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ComicLoadMoreListener implements OnLoadMoreListener {

    private final ComicFragment fragment;

    public ComicLoadMoreListener(ComicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page += 1;
        fragment.searchComics();
    }

}
