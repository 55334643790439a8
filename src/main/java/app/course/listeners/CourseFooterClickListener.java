/*
 * Makes a click act like tapping the third content tab in stickyTopView. It passes that tab view
 * to the activity's own onClick.
 */
package app.course.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;

public final class CourseFooterClickListener implements View.OnClickListener {

    public final CourseContentActivity activity;

    public CourseFooterClickListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CourseContentActivity act = activity;
        // If content_tab_3 is missing from stickyTopView, findViewById yields null, and the cast
        // passes null on to onClick.
        act.onClick((LinearLayout) act.stickyTopView.findViewById(R.id.content_tab_3));
    }
}
