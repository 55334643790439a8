/*
 * Opens the share panel like ShowShareBarListener does, but first makes the share_register report
 * entry visible. This way the panel appears with its report option showing.
 */
package app.course.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;

public final class ShowShareButtonsListener implements View.OnClickListener {
    public final CourseFileActivity activity;

    public ShowShareButtonsListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LinearLayout registerTv = activity.loadingView.findViewById(R.id.share_register);
        registerTv.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
