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
    LiveDetailActivity liveDetailActivity = this.activity;
    if (paramView.getId() == liveDetailActivity.commentInput.getId() && paramBoolean && !liveDetailActivity.userSession.isLogin()) {
      LoginHelper.instance.setListener(null);
      liveDetailActivity.startActivityForResult(new Intent(liveDetailActivity, LoginActivity.class), 100);
      liveDetailActivity.commentInput.clearFocus();
    } 
  }
}
