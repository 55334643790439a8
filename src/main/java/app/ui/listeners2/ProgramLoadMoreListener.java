/*
 * Fetches the next page of programs: the page number is incremented, then exactly one loader runs,
 * picked by the first non-null of navigation id, doctor id, search key and column category.
 */
package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.ProgramFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class ProgramLoadMoreListener implements OnLoadMoreListener {

    private final ProgramFragment fragment;

    public ProgramLoadMoreListener(ProgramFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadMore() {
        fragment.pageNumber += 1;
        
        // When all four are null the counter still advances but no request is made.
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
