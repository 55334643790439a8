/*
 * Makes the banner loop back to the start. When a scroll settles with the last course as the first
 * visible item, it jumps back to position 0. It also resets the controller's shared
 * scrollPosition, so AutoScrollTask counts on from the start.
 */
package app.promo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.bean.CourseRatesObject;

import java.util.ArrayList;
import java.util.List;

public final class AutoScrollListener extends RecyclerView.OnScrollListener {
    public final List<CourseRatesObject> courses;
    public final BannerController bannerController;

    public AutoScrollListener(BannerController bannerController, ArrayList<CourseRatesObject> courses) {
        this.bannerController = bannerController;
        this.courses = courses;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // Example: with 4 courses, settling on index 3 jumps to 0, and the next timed step
            // goes to 1. An empty list gives -1 here, which equals RecyclerView.NO_POSITION, so
            // that case also jumps to 0.
            if (firstVisibleItem == courses.size() - 1) {
                //无限循环
                recyclerView.scrollToPosition(0);
                bannerController.scrollPosition = 0;
            }
        }
    }
}
