/*
 * Keeps an "i/N" page label in step with a ViewPager by rewriting it from the scroll callback,
 * where N is the size of the list given at construction.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class PageCounterListener implements ViewPager.OnPageChangeListener {
    public final TextView counterView;
    public final ArrayList imageUrls;

    public PageCounterListener(TextView counterView, ArrayList imageUrls) {
        this.counterView = counterView;
        this.imageUrls = imageUrls;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame, not on selection. position is the leftmost visible page, so
        // partway through a swipe from page 0 to page 1 the label still shows 1/N.
        String text = (position + 1) + "/" + imageUrls.size();
        counterView.setText(text);
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
