/*
 * Click handler that hides the community content activity's actionBar view by setting it to GONE,
 * which also frees its layout space.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;

public final class CommunityContentCloseListener2 implements View.OnClickListener {
    public final CommunityContentActivity activity;

    public CommunityContentCloseListener2(CommunityContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.actionBar.setVisibility(View.GONE);
    }
}
