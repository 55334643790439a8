/*
 * Click listener that removes one fixed child view from its ConstraintLayout; the login agreement
 * overlay's cancel button uses it to dismiss the overlay without going on.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveViewClickListener implements View.OnClickListener {

    public final ConstraintLayout container;
    public final View child;

    public RemoveViewClickListener(ConstraintLayout constraintLayout, View view) {
        this.container = constraintLayout;
        this.child = view;
    }

    @Override
    public final void onClick(View view) {
        this.container.removeView(this.child);
    }
}
