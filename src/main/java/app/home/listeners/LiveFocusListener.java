/*
 * Makes users who are not logged in sign in before commenting on a live stream.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;

import login.LoginHelper;

public final class LiveFocusListener implements View.OnFocusChangeListener {
  public final LiveDetailActivity activity;
  
  public LiveFocusListener(LiveDetailActivity liveDetailActivity) {
    this.activity = liveDetailActivity;
  }
  
  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean) {
    // This acts only when the comment input itself gains focus and the session is not logged in.
    // Losing focus and logged-in users pass through.
    if (paramView.getId() == activity.commentInput.getId() && paramBoolean && !activity.userSession.isLogin()) {
      LoginHelper.instance.setListener(null);
      // The login screen is started for a result with request code 100, which the activity's
      // result handling must match.
      activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
      // Focus is cleared so the keyboard does not stay on an input the user cannot use yet.
      activity.commentInput.clearFocus();
    } 
  }
}
