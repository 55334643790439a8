/*
 * Sets horizontal spacing for the items of a RecyclerView, giving the first item different left
 * and right offsets from the others.
 */
package com.miterix.PhoenixHealth.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.push.w0_2;

public class CourseAuthorItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets w0_2.f of 16 on the left and 12 on the right. Every other position,
        // including NO_POSITION (-1), gets w0_2.f of 0 on the left and 16 on the right.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = w0_2.f(parent.getContext(), 16.0f);
            outRect.right = w0_2.f(parent.getContext(), 12.0f);
        } else {
            outRect.left = w0_2.f(parent.getContext(), 0.0f);
            outRect.right = w0_2.f(parent.getContext(), 16.0f);
        }
    }
}
