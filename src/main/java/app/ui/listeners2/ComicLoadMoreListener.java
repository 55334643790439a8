package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.ComicFragment;

import listener.LoadMoreCallback;

public final class ComicLoadMoreListener implements LoadMoreCallback {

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
