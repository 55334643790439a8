/*
 * Forwards a click on a comment row's delete control to the adapter's callback as a "delete"
 * action with the row's index; the click is ignored while the callback is null.
 */
package com.miterix.PhoenixHealth.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.course.listeners.CourseCommentActionListener;

public final class CommentDeleteClickListener implements View.OnClickListener {

    public final CourseCommentAdapter adapter;

    public final BaseViewHolder holder;

    public CommentDeleteClickListener(CourseCommentAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.callback != null) {
            // Index is one below the layout position: position 3 reports 2, and position 0 would
            // report -1.
            int position = holder.getLayoutPosition() - 1;
            ((CourseCommentActionListener) adapter.callback).onItemAction(v, position, "delete");
        }
    }
}
