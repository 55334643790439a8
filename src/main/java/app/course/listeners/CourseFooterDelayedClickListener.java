/*
 * Forwards a click to the activity's onClick with the third content tab from stickyTopView. It
 * does nothing while stickyTopView is null.
 */
package app.course.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;

public final class CourseFooterDelayedClickListener implements View.OnClickListener {

    public final CourseContentActivity activity;

    public CourseFooterDelayedClickListener(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CourseContentActivity act = activity;
        final View potentialFooter = act.stickyTopView;
        // This null check is the only difference from CourseFooterClickListener. A click before
        // stickyTopView exists is ignored.
        if(potentialFooter != null) act.onClick((LinearLayout) potentialFooter.findViewById(R.id.content_tab_3));
    }
}
