/*
 * Page change listener whose three callbacks do nothing, so attaching it leaves paging behaviour
 * unchanged.
 */
package com.miterix.PhoenixHealth.activity.home;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
