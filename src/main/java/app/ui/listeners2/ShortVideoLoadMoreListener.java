/*
 * Next page of short videos: pageNo is incremented, then videos load for the doctor id, else the
 * keyword, else the column category, whichever is first non-null; if none is set, only the counter
 * moves.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.ShortVideoFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ShortVideoLoadMoreListener implements OnLoadMoreListener {

    private final ShortVideoFragment fragment;

    public ShortVideoLoadMoreListener(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.pageNo += 1;
        if (fragment.doctorId != null) {
            fragment.loadDoctorVideos();
        } else if (fragment.keyword != null) {
            fragment.searchVideos();
        } else if (fragment.columnCategory != null) {
            fragment.loadColumnVideos();
        }
    }

}
