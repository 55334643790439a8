/*
 * Refresh disables load-more, sets pageNo back to 1 and reloads using the same doctor, then
 * keyword, then column order as load-more, so both listeners query the same source for the same
 * fragment state.
 */
package app.ui.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.home.ShortVideoFragment;

public final class ShortVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ShortVideoFragment fragment;

    public ShortVideoRefreshListener(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.pageNo = 1;
        if (fragment.doctorId != null) {
            fragment.loadDoctorVideos();
        } else if (fragment.keyword != null) {
            fragment.searchVideos();
        } else if (fragment.columnCategory != null) {
            fragment.loadColumnVideos();
        }
    }

}
