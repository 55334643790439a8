package listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.ui.course.FamousCourseFragment;

/**
 * Scrolling the famous-course list slides the main screen's mini player out of the way while the
 * list moves down and back while it moves up.
 */
public final class CourseScrollListener extends RecyclerView.OnScrollListener {
    public final FamousCourseFragment fragment;

    public CourseScrollListener(FamousCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            ((MainActivity) fragment.getActivity()).slideMiniPlayerDown();
        } else {
            ((MainActivity) fragment.getActivity()).slideMiniPlayerUp();
        }
    }
}
