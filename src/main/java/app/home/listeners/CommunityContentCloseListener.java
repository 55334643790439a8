/*
 * Hides the community content action bar when clicked.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;

public final class CommunityContentCloseListener implements View.OnClickListener {
  public final CommunityContentActivity activity;
  
  @Override
  public final void onClick(View paramView) {
    // GONE also removes the bar from layout, so the content below takes its space.
    this.activity.actionBar.setVisibility(View.GONE);
  }
  
  public CommunityContentCloseListener(CommunityContentActivity communityContentActivity) {
    this.activity = communityContentActivity;
  }
}
