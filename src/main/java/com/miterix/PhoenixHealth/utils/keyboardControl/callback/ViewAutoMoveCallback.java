/*
 * Slides one view along with the soft keyboard animation, frame by frame, using translation rather
 * than relayout.
 */
package com.miterix.PhoenixHealth.utils.keyboardControl.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import insets.InsetsTypeMasks;

public class ViewAutoMoveCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;
    public boolean moving = false;

    public ViewAutoMoveCallback(View view) {
        // DISPATCH_MODE_STOP keeps the animation callbacks from reaching this view's descendants.
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & InsetsTypeMasks.IME) != 0) {
            moving = true;
        }
    }

    @NonNull
    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets,
                                         List<WindowInsetsAnimationCompat> runningAnimations) {

        if (moving && view != null) {
            Insets imeInsets = insets.getInsets(InsetsTypeMasks.IME);
            Insets barInsets = insets.getInsets(InsetsTypeMasks.SYSTEM_BARS);
            Insets diff = Insets.max(Insets.subtract(imeInsets, barInsets), Insets.NONE);
            // The offsets are the IME insets beyond the system bars, clamped at zero. A bottom
            // value of 780 gives translationY -780, which lifts the view, and as the keyboard
            // closes the value falls back to 0.
            view.setTranslationX(diff.left - diff.right);
            view.setTranslationY(diff.top - diff.bottom);
        }
        return insets;
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        if (moving && (animation.getTypeMask() & InsetsTypeMasks.IME) != 0) {
            // Only an IME animation ends the movement; other inset animations leave the flag set.
            moving = false;
        }
    }
}
