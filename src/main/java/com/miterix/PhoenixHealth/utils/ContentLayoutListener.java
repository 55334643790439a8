/*
 * Resizes the activity's content view to fit the visible window area whenever a layout pass
 * changes that area, so the content shrinks above the soft keyboard and grows back when it closes.
 * LayoutAdjuster registers it and shares the view, its layout params and the last seen visible
 * height. Each callback reads that shared state, sets a new height, requests a layout and records
 * the height it acted on.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LayoutAdjuster host;

    public ContentLayoutListener(LayoutAdjuster host) {
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        host.contentView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top;
        // Work happens only when the visible height changed; lastVisibleHeight starts at 0, so the
        // first layout pass always sets a height.
        if (visibleHeight != host.lastVisibleHeight) {
            int rootHeight = host.contentView.getRootView().getHeight();
            int hiddenHeight = rootHeight - visibleHeight;
            // A negative gap means the root is shorter than the visible frame, as can happen
            // across a rotation, so the root width is taken as the full height instead.
            if (hiddenHeight < 0) {
                rootHeight = host.contentView.getRootView().getWidth();
                hiddenHeight = rootHeight - visibleHeight;
            }

            // more than a quarter hidden means the soft keyboard is showing
            if (hiddenHeight > rootHeight / 4) {
                // Example: root 2000 and visible 1200 give hidden 800, above 2000 / 4 = 500, so
                // the height becomes 1200.
                host.contentLayoutParams.height = rootHeight - hiddenHeight;
            } else {
                Context context = host.activity;
                Resources resources = context.getResources();
                int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                // Example: root 2000, visible 1880 and a 120 px navigation bar give hidden 120,
                // which reaches the bar height, so the height becomes 2000 − 120 = 1880. Without
                // that dimen the threshold is 0.
                if (hiddenHeight >= (identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0)) {
                    FrameLayout.LayoutParams contentLayoutParams = host.contentLayoutParams;
                    Resources navResources = context.getResources();
                    int navIdentifier = navResources.getIdentifier("navigation_bar_height", "dimen", "android");
                    contentLayoutParams.height = rootHeight -
                            (navIdentifier > 0 ? navResources.getDimensionPixelSize(navIdentifier) : 0);
                } else {
                    host.contentLayoutParams.height = visibleHeight;
                }
            }
            host.contentView.requestLayout();
            host.lastVisibleHeight = visibleHeight;
        }
    }
}
