/*
 * Closes the course file screen. If no main activity is running, it first starts SplashActivity in
 * a new task. finish() is called on both paths, after any splash start.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;

public final class CourseFinishClickListener implements View.OnClickListener {

    public final CourseFileActivity activity;

    public CourseFinishClickListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CourseFileActivity act = activity;
        // The splash start happens only when the check reports no main activity. Otherwise
        // finishing returns to the existing stack.
        if (!MainActivityChecker.isMainActivityRunning(act)) {
            Intent intent = new Intent(act.getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(intent);
        }
        act.finish();
    }
}
