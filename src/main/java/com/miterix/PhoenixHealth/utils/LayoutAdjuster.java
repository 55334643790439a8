/*
 * Attaches ContentLayoutListener to the first child of an activity's content frame and holds the
 * state that listener reads and writes. Construct it after setContentView, because the content
 * frame needs that child.
 */
package com.miterix.PhoenixHealth.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public final class LayoutAdjuster {
    public final Activity activity;
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;
    public int lastVisibleHeight = 0;

    public LayoutAdjuster(Activity activity) {
        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        this.contentView = child;
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ContentLayoutListener(this));
        this.contentLayoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }
}
