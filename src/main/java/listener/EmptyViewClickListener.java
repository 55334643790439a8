package listener;

import android.view.View;

import com.miterix.PhoenixHealth.ui.course.FamousCourseFragment;

/** A tap on the famous-course tab's error view loads the page again. */
public final class EmptyViewClickListener implements View.OnClickListener {
    public final FamousCourseFragment fragment;

    public EmptyViewClickListener(FamousCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadCourses();
    }
}
