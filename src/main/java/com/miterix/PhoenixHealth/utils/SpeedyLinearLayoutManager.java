/*
 * Vertical, non-reversed linear layout manager. Its smoothScrollToPosition uses SpeedyScroller, so
 * programmatic smooth scrolls move at SpeedyScroller's rate instead of the default rate.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    public SpeedyLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int targetPosition) {
        RecyclerView.SmoothScroller smoothScroller = new SpeedyScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(targetPosition);
        startSmoothScroll(smoothScroller);
    }
}
