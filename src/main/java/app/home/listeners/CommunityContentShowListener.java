/*
 * Click handler that sets the actionBar view of its CommunityContentActivity to VISIBLE; the view
 * is read from the activity at each click, not captured at construction.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;

public final class CommunityContentShowListener implements View.OnClickListener {
    public final CommunityContentActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.actionBar.setVisibility(View.VISIBLE);
    }

    public CommunityContentShowListener(CommunityContentActivity communityContentActivity) {
        this.activity = communityContentActivity;
    }
}
