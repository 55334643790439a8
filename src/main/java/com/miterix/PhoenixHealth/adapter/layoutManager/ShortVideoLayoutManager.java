/*
 * A vertical list layout manager that snaps one page at a time with PagerSnapHelper and reports
 * page events to a ShortVideoScrollListener. Init completion fires when a child attaches while it
 * is the only child. Page selection fires when scrolling stops on a snap view with one child laid
 * out. Page release fires when a child detaches, with the sign of the last scroll delta as its
 * direction. Every callback is skipped while listener is null.
 */
package com.miterix.PhoenixHealth.adapter.layoutManager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import pager.ShortVideoScrollListener;

public class ShortVideoLayoutManager extends LinearLayoutManager {

    /**
     * One shared instance, so removing it before adding it in onAttachedToWindow keeps it
     * registered only once per RecyclerView.
     */
    public final ChildAttachStateListener attachListener = new ChildAttachStateListener();
    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    public ShortVideoScrollListener listener;
    /**
     * The last dx or dy passed to a scroll; its sign decides the direction flag given to
     * onPageRelease.
     */
    public int lastScrollDelta;

    public ShortVideoLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching the snap helper here links paging to whichever RecyclerView this manager is
        // placed on.
        snapHelper.attachToRecyclerView(view);
        view.removeOnChildAttachStateChangeListener(attachListener);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public final void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                // Null when no view can be snapped, such as an empty list, and then no selection
                // is reported.
                final View itemView = snapHelper.findSnapView(this);
                final int position;
                if (itemView != null) {
                    position = getPosition(itemView);
                    // Requires exactly one laid-out child, so a page is reported only when no
                    // neighbouring page is partly visible; the listener gets the total item count
                    // and the page's adapter position.
                    if (this.listener != null && this.getChildCount() == 1) {
                        this.listener.onPageSelected(getItemCount(), position);
                    }
                }
                break;
        }
    }

    /**
     * 记录最近一次滑动的偏移量
     */
    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before delegating, so the value is the requested delta, not the distance
        // actually scrolled.
        this.lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    private final class ChildAttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {
        @Override
        public final void onChildViewAttachedToWindow(View control) {
            // This fires on every attach that leaves a single child, not just the first one.
            if (listener != null && getChildCount() == 1) {
                listener.onInitComplete();
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(View control) {
            // A zero or positive delta (such as dy 120, moving toward later items) reports true,
            // and a negative delta reports false.
            if (lastScrollDelta >= 0) {
                if (listener != null) {
                    // The position is read while the view is still a child of this manager.
                    final int position = ShortVideoLayoutManager.this.getPosition(control);
                    listener.onPageRelease(true, position);
                }
            } else {
                if (listener != null) {
                    final int position = ShortVideoLayoutManager.this.getPosition(control);
                    listener.onPageRelease(false, position);
                }
            }
        }
    }
}
