package listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.miterix.PhoenixHealth.ui.course.FamousCourseFragment;

/** Column span of each famous-course block in the 60-column grid, as its HomeItem gives it. */
public final class CourseLoadMoreListener implements GridSpanSizeLookup {
    public final FamousCourseFragment fragment;

    public CourseLoadMoreListener(FamousCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
        return fragment.homeItems.get(position).spanSize;
    }
}
