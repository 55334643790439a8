/*
 * Forwards a click on a rating row's like control to the adapter's itemListener as a "like" action
 * with the row's index; the click is ignored while itemListener is null.
 */
package com.miterix.PhoenixHealth.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.course.listeners.CourseRatesActionListener;

public final class RateLikeClickListener implements View.OnClickListener {

    public final CourseRatesAdapter adapter;

    public final BaseViewHolder holder;

    public RateLikeClickListener(CourseRatesAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.itemListener != null) {
            // Index is one below the layout position: position 3 reports 2, and position 0 would
            // report -1.
            int position = holder.getLayoutPosition() - 1;
            ((CourseRatesActionListener) adapter.itemListener).onItemAction(v, position, "like");
        }
    }
}
