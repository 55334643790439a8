/*
 * Switches a community topic list to order type "1" and reloads it. It resets pageNo to 1,
 * recolors the two tabs and calls the activity's static loadPosts.
 */
package app.home.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;

public final class CommunityTabListener implements View.OnClickListener {
    public final CommunityActivity activity;
    public final TextView firstTab;
    public final TextView secondTab;

    public CommunityTabListener(CommunityActivity activity, TextView firstTab, TextView secondTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    public final void onClick(View v) {
        activity.orderType = "1";
        activity.pageNo = 1;
        // The first tab gets the darker grey #ff666666 and the second the lighter #ff999999.
        firstTab.setTextColor(Color.parseColor("#ff666666"));
        secondTab.setTextColor(Color.parseColor("#ff999999"));
        CommunityActivity.loadPosts(activity);
    }
}
