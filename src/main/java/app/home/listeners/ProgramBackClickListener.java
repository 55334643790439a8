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
    ProgramDetailActivity detailActivity = this.activity;
    if (!detailActivity.detailWebView.canGoBack() && !MainActivityChecker.isMainActivityRunning(detailActivity)) {
      Intent intent = new Intent(detailActivity.getApplicationContext(), SplashActivity.class);
      intent.setFlags(268435456);
      detailActivity.startActivity(intent);
    } 
    if (detailActivity.detailWebView.canGoBack()) {
      detailActivity.detailWebView.goBack();
      return;
    } 
    detailActivity.finish();
  }
  
  public ProgramBackClickListener(ProgramDetailActivity programDetailActivity) {
    this.activity = programDetailActivity;
  }
}
