/*
 * Click handler for a community sort tab: it sets the activity's orderType to "2", resets paging
 * to page 1, recolours the two tabs and reloads the posts through CommunityActivity.loadPosts.
 */
package app.home.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.miterix.PhoenixHealth.activity.home.CommunityActivity;

public final class CommunityTabClickListener implements View.OnClickListener {
    public final CommunityActivity activity;
    public final TextView selectedTab;
    public final TextView unselectedTab;

    @Override
    public final void onClick(View view) {
        activity.orderType = "2";
        activity.pageNo = 1;
        this.unselectedTab.setTextColor(Color.parseColor("#ff999999"));
        // The selected tab gets the darker grey, #ff666666, and the other tab gets the lighter
        // #ff999999.
        this.selectedTab.setTextColor(Color.parseColor("#ff666666"));
        CommunityActivity.loadPosts(activity);
    }

    /**
     * The first TextView becomes unselectedTab and the second becomes selectedTab.
     */
    public CommunityTabClickListener(CommunityActivity communityActivity, TextView textView, TextView textView2) {
        this.activity = communityActivity;
        this.unselectedTab = textView;
        this.selectedTab = textView2;
    }
}
