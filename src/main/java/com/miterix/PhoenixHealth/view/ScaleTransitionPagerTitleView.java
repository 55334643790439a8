/*
 * A pager tab title that also changes size as it is selected. It keeps the color change of its
 * parent class and scales the title between minScale and 1.
 */
package com.miterix.PhoenixHealth.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Unselected titles are drawn at 83% size. A new value shows from the next onEnter or onLeave.
     */
    public float minScale = 0.83f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public final void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 进入
        super.onEnter(index, totalCount, leavePercent, leftToRight);
        // Grows as leavePercent goes from 0 to 1. For example, 0.5 gives 0.83+0.17*0.5=0.915.
        setScaleX(minScale + (1.0f - minScale) * leavePercent);
        setScaleY(minScale + (1.0f - minScale) * leavePercent);
    }

    @Override
    public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {    // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Shrinks from 1 to minScale. For example, 0.5 gives 1-0.17*0.5=0.915.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
