/*
 * Opens the image viewer for a community post. It passes the post's image URL list under "imgUrls"
 * and the pager's current page under "index", so the viewer starts on the image the user is
 * looking at.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityImageActivity;

import java.util.ArrayList;

public final class CommunityImageOpenListener implements View.OnClickListener {
    public final CommunityContentActivity activity;
    public final ArrayList imageUrls;
    public final ViewPager pager;

    public CommunityImageOpenListener(CommunityContentActivity activity, ArrayList imageUrls, ViewPager pager) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.pager = pager;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, CommunityImageActivity.class);
        intent.putStringArrayListExtra("imgUrls", imageUrls);
        // The page is read at click time, not at construction, so it follows every swipe made
        // since the listener was created.
        intent.putExtra("index", pager.getCurrentItem());
        activity.startActivity(intent);
    }
}
