/*
 * Handles the back button on an external program page. It steps back through web history when it
 * can; otherwise it closes the screen.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;

public final class ProgramBackClickListener implements View.OnClickListener {
  public final ProgramDetailActivity activity;
  
  @Override
  public final void onClick(View paramView) {
    // With no web history left and the main screen not running, finishing would leave no screen of
    // the app. The splash screen is started first.
    if (!activity.detailWebView.canGoBack() && !MainActivityChecker.isMainActivityRunning(activity)) {
      Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
      // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. The intent is built from the application
      // context, not from an activity.
      intent.setFlags(268435456);
      activity.startActivity(intent);
    } 
    // History takes precedence: goBack returns early, and the activity finishes only when there is
    // nothing to go back to.
    if (activity.detailWebView.canGoBack()) {
      activity.detailWebView.goBack();
      return;
    } 
    activity.finish();
  }
  
  public ProgramBackClickListener(ProgramDetailActivity programDetailActivity) {
    this.activity = programDetailActivity;
  }
}
