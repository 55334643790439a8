/*
 * Base FrameLayout for short-lived floating images, where each image is a child view driven by an
 * AnimatorSet that removes it on completion. Running sets are tracked in runningAnimators, and
 * evaluator reuse goes through an EvaluatorPool. Both are created on attach and torn down by reset
 * on detach, which also removes all children. The measured size is cached on every measure and
 * size change so subclasses can compute start and end positions.
 */
package com.miterix.PhoenixHealth.utils.likeView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import animation.EvaluatorPool;

import java.util.ArrayList;
import java.util.Random;

public abstract class AnimationLayout
        extends FrameLayout {

    public final Random random = new Random();
    public EvaluatorPool pool;
    public ArrayList runningAnimators;
    /**
     * Both stay 0 until the first measure pass.
     */
    public int measuredWidth;
    public int measuredHeight;

    public float imageWidth;
    public float imageHeight;

    public AnimationLayout(@NonNull Context context) {
        this(context, null);
    }

    public AnimationLayout(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    public final void reset() {
        removeAllViews();
        if (runningAnimators != null) {
            // Listeners are cleared before cancel because cancelling fires onAnimationEnd. That
            // cleanup would otherwise remove the set from runningAnimators while this loop
            // iterates over it.
            for (AnimatorSet animatorSet : (ArrayList<AnimatorSet>) runningAnimators) {
                animatorSet.getListeners()
                        .clear();
                animatorSet.cancel();
            }
            runningAnimators.clear();
            runningAnimators = null;
        }

        if (pool != null) {
            // Once the pool is dropped, onAttachedToWindow or KsgLikeView builds a fresh one on
            // next use.
            SparseArray evaluators = (SparseArray) pool.evaluators;
            if (evaluators != null) {
                evaluators.clear();
                pool.evaluators = null;
            }
            pool = null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (runningAnimators == null) {
            runningAnimators = new ArrayList();
        }

        if (pool == null) {
            pool = new EvaluatorPool(0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    /**
     * Ties one image view to its AnimatorSet: the constructor registers the set, and the end
     * callback removes both the view and the set.
     */
    public final class AnimatorCleanupListener extends AnimatorListenerAdapter {
        public final AnimatorSet animatorSet;
        public View view;

        public AnimatorCleanupListener(@NonNull AppCompatImageView view,
                                @NonNull AnimatorSet animatorSet) {
            this.view = view;
            this.animatorSet = animatorSet;

            // The list is recreated if null, because an animation may be started while detached,
            // after reset has dropped it.
            if (runningAnimators == null) {
                runningAnimators = new ArrayList();
            }

            runningAnimators.add(animatorSet);
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(view);

            if (runningAnimators == null) {
                runningAnimators = new ArrayList();
            }
            if (runningAnimators.contains(animatorSet)) {
                runningAnimators.remove(animatorSet);
            }
            // Cleared so the listener no longer holds the removed view.
            view = null;
        }
    }

    public static final class PositionAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final View view;

        public PositionAlphaUpdateListener(@NonNull AppCompatImageView view) {
            this.view = view;
        }

        @Override
        public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
            PointF position = (PointF) animation.getAnimatedValue();
            view.setX(position.x);
            view.setY(position.y);
            // Fades out across the whole move: at fraction 0.25 alpha is 0.75, and it reaches 0 at
            // the end.
            view.setAlpha(1.0F - animation.getAnimatedFraction());
        }
    }
}
