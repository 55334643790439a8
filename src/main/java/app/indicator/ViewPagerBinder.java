/*
 * Connects a ViewPager to a MagicIndicator by adding a page change listener that forwards every
 * scroll state, scroll and selection event to the indicator's navigator.
 */
package app.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 提供指示器与 ViewPager 的绑定辅助功能
 */
public final class ViewPagerBinder {
    /* ================================================================================ */

    /**
     * 将指示器与 ViewPager 绑定
     *
     * @param indicator 目标指示器
     * @param viewPager 目标 ViewPager
     */
    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        // The listener is never removed, so calling bind twice on the same pager forwards each
        // event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // the navigator is read on every event rather than captured once, so a navigator set
                // after binding still receives events, and while it is null events are dropped.
                IPagerNavigator listener = indicator.getNavigator();
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IPagerNavigator listener = indicator.getNavigator();
                if (listener != null) {
                    // Arguments pass through unchanged, so the navigator sees the pager's own
                    // position, offset fraction and pixel offset.
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                IPagerNavigator listener = indicator.getNavigator();
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
    }

    /* ================================================================================ */
}
