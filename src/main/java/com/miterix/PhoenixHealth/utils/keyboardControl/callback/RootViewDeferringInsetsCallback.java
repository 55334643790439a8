/*
 * Tracks the soft keyboard's show and hide animation for the live-detail screen and resizes its
 * comment bar when that animation ends. Window insets applied to the root view are recorded and
 * consumed rather than passed on. Once an IME animation finishes, the recorded insets are
 * dispatched again to that root. While the animation runs, the keyboard height above the system
 * bars is written into the activity each frame, and onEnd reads that height to pick the open or
 * closed layout.
 */
package com.miterix.PhoenixHealth.utils.keyboardControl.callback;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.xiaomi.push.w0_2;

import app.home.listeners.LiveDetailCallback;

import java.util.List;

import insets.InsetsTypeMasks;

import keyboard.InsetsHost;

public class RootViewDeferringInsetsCallback extends WindowInsetsAnimationCompat.Callback
        implements OnApplyWindowInsetsListener {

    public final InsetsHost host;

    public boolean animating = false;
    public WindowInsetsCompat lastInsets;
    public View rootView;

    public RootViewDeferringInsetsCallback(LiveDetailCallback host) {
        // CONTINUE_ON_SUBTREE lets child views also receive these animation callbacks.
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.host = host;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(
            @NonNull final View v, @NonNull WindowInsetsCompat insets) {
        rootView = v;
        lastInsets = insets;

        // Consuming keeps these insets from reaching child views here; onEnd dispatches the stored
        // copy later.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
        // animating is set only when host is non-null, so the casts of host in onProgress and
        // onEnd never see null.
        if ((animation.getTypeMask() & InsetsTypeMasks.IME) != 0 && host != null) {
            animating = true;
        }
    }

    @NonNull
    @Override
    public final WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                                         @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        if (animating) {
            Insets systemInsets = Insets.subtract(
                    insets.getInsets(InsetsTypeMasks.IME),
                    insets.getInsets(InsetsTypeMasks.SYSTEM_BARS));

            // This is the keyboard height above the bars, clamped at zero. An IME bottom of 900
            // minus a bar bottom of 120 gives 780; with the keyboard hidden, 0 minus 120 clamps to
            // 0.
            int bottomInset = Insets.max(systemInsets, Insets.NONE).bottom;
            LiveDetailActivity activity = ((LiveDetailCallback) host).activity;
            if (activity.keyboardAdjustEnabled) {
                activity.keyboardHeight = bottomInset;
            }
        }
        return insets;
    }

    @Override
    public final void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        if (animating && (animation.getTypeMask() & InsetsTypeMasks.IME) != 0) {
            animating = false;
            LiveDetailActivity activity = ((LiveDetailCallback) host).activity;
            if (activity.keyboardAdjustEnabled) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) activity.commentInput.getLayoutParams();
                if (activity.keyboardHeight == 0) {
                    // Keyboard closed: narrow the input and hide the send button
                    activity.commentInput.clearFocus();
                    layoutParams.width = w0_2.f(activity, 150.0F);
                    activity.commentInput.setLayoutParams(layoutParams);
                    activity.sendButton.setVisibility(View.GONE);
                } else if (activity.sendButton.getVisibility() == View.GONE) {
                    // Keyboard open: widen the input and show the send button
                    layoutParams.width = w0_2.f(activity, 250.0F);
                    activity.commentInput.setLayoutParams(layoutParams);
                    activity.sendButton.setVisibility(View.VISIBLE);
                }
            }

            // lastInsets and rootView are set together in onApplyWindowInsets, so a non-null
            // lastInsets means rootView is set too.
            if (lastInsets != null) {
                ViewCompat.dispatchApplyWindowInsets(rootView, lastInsets);
            }
        }
    }
}
