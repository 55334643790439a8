/*
 * Linear smooth scroller whose speed is derived from the screen density.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SpeedyScroller extends LinearSmoothScroller {
    public SpeedyScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Returns milliseconds per pixel as 300 divided by densityDpi. For example, a 480 dpi
        // screen gives 300 / 480 = 0.625 ms per pixel.
        float speedOfPixel = 300f;
        return speedOfPixel / (float) displayMetrics.densityDpi;
    }
}
