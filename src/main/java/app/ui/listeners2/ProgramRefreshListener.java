/*
 * Reloads programs from page 1 using the same four-way source order as the load-more listener.
 */
package app.ui.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.ui.home.ProgramFragment;

public final class ProgramRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ProgramFragment fragment;

    public ProgramRefreshListener(ProgramFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        // Load-more is disabled first and the page number is reset before any loader runs, so a
        // loader that reads the page number sees 1 rather than the page reached by scrolling.
        fragment.adapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.pageNumber = 1;
        
        if (fragment.navigateId != null) {
            fragment.loadNavigateContent();
        } else if (fragment.doctorId != null) {
            fragment.loadDoctorVideos();
        } else if (fragment.searchKey != null) {
            fragment.searchVideos();
        } else if (fragment.columnCategory != null) {
            fragment.loadColumnContent();
        }
    }

}
