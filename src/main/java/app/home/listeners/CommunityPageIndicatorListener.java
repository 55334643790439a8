/*
 * Keeps a "current/total" label in step with a community post's image pager. The label is
 * rewritten on every scroll callback, and the other two callbacks do nothing.
 */
package app.home.listeners;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;

public final class CommunityPageIndicatorListener implements ViewPager.OnPageChangeListener {
    public final CommunityContentActivity activity;
    public final TextView indicatorView;

    public CommunityPageIndicatorListener(CommunityContentActivity activity, TextView indicatorView) {
        this.activity = activity;
        this.indicatorView = indicatorView;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position is zero-based, so position 0 with three images shows "1/3". The total is
        // re-read from detail.imageUrl on each call.
        this.indicatorView.setText((position + 1) + "/" + this.activity.detail.imageUrl.size());
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
