/*
 * Produces a floating "like" burst. Each startLikeAnimation call picks a random drawable from
 * resourceIds, adds it at the bottom centre, and flies it up to the top along a Bezier path with
 * two random control points while it fades. Scaling and the alpha fade-in last duration ms and the
 * move lasts moveDuration ms. When the whole set ends, the cleanup listener inherited from
 * AnimationLayout removes the view. Path evaluators are cached in the pool and reused after the
 * first hundred.
 */
package com.miterix.PhoenixHealth.utils.likeView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import animation.BezierEvaluator;
import animation.EvaluatorPool;

import com.miterix.PhoenixHealth.R;

import java.util.ArrayList;
import java.util.Random;

public class KsgLikeView
        extends AnimationLayout {
    public final ArrayList resourceIds;
    public int duration;
    public int moveDuration;

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context,
                       AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KsgLikeView);
        // Attribute indices follow the KsgLikeView styleable order, with defaults of 1500 ms for
        // the fade-in and 4500 ms for the move.
        duration = typedArray.getInteger(1, 1500);
        moveDuration = typedArray.getInteger(0, 1500 * 3);
        typedArray.recycle();
        // Holds drawable resource ids as Integer and must be filled before startLikeAnimation,
        // which throws when it is empty.
        resourceIds = new ArrayList();
    }

    public final void startLikeAnimation() {
        if (resourceIds.isEmpty()) {
            throw new NullPointerException("Missing resource file！");
        } else {
            int resourceId = Math.abs((Integer) resourceIds.get(random.nextInt(resourceIds.size())));

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image dimensions, without allocating a bitmap; they size the child
            // view.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getContext().getResources(), resourceId, options);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;

            LayoutParams layoutParams = new LayoutParams((int) imageWidth, (int) imageHeight, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            AppCompatImageView imageView = new AppCompatImageView(getContext());
            imageView.setImageResource(resourceId);
            AnimatorSet alphaScaleSet = new AnimatorSet();
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, ALPHA, new float[]{0.2F, 1.0F});
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, SCALE_X, new float[]{0.2F, 1.0F});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, SCALE_Y, new float[]{0.2F, 1.0F});
            alphaScaleSet.playTogether(new Animator[]{alphaAnimator, scaleXAnimator, scaleYAnimator});
            alphaScaleSet.setInterpolator(new LinearInterpolator());
            AnimatorSet prepareSet = alphaScaleSet.setDuration((long) duration);

            // The start is bottom centre: a 400 x 1000 layout with an 80 x 80 image gives (160,
            // 920). The end keeps that x, shifted by up to 99 either way, at y 0.
            PointF startPoint = new PointF((measuredWidth - imageWidth) / 2.0F, measuredHeight - imageHeight);
            PointF endPoint = new PointF((measuredWidth - imageWidth) / 2.0F + (float) (random.nextBoolean() ?
                    random.nextInt(100) :
                    -random.nextInt(100)), 0.0F);
            PointF control0 = randomPoint(1);
            PointF control1 = randomPoint(2);

            if (pool == null) {
                pool = new EvaluatorPool(0);
            }
            TypeEvaluator mTypeEvaluator;
            // Keys start at 1. abs(nextInt() % 100) + 1 lands in 1..100, so a reused evaluator
            // keeps the control points it was created with, and control0 and control1 go unused.
            int index = ++pool.index;
            // After 100 evaluators have been created, reuse a random cached one
            if (index > 100) {
                mTypeEvaluator = (TypeEvaluator) ((SparseArray) pool.evaluators).get(Math.abs(((Random) pool.random).nextInt() % 100) + 1);
            } else {
                mTypeEvaluator = new BezierEvaluator(control0, control1);
                ((SparseArray) pool.evaluators).put(index, mTypeEvaluator);
            }
            ValueAnimator moveAnimator = ValueAnimator.ofObject(mTypeEvaluator, new Object[]{startPoint, endPoint});
            moveAnimator.addUpdateListener(new PositionAlphaUpdateListener(imageView));
            moveAnimator.setInterpolator(new LinearInterpolator());
            moveAnimator.setDuration((long) moveDuration);

            AnimatorSet totalAnimator = new AnimatorSet();
            totalAnimator.playTogether(new Animator[]{moveAnimator, prepareSet});
            totalAnimator.addListener(new AnimatorCleanupListener(imageView, totalAnimator));
            totalAnimator.start();
            // Gravity places the view before the first frame; after that, setX and setY from the
            // update listener position it.
            super.addView(imageView, layoutParams);
        }
    }

    public final PointF randomPoint(int pointDivisor) {
        PointF point = new PointF();
        // Math.max(1, ...) keeps nextInt's bound positive when the layout is 100 px or smaller, or
        // unmeasured, and in that case the value is 0.
        point.x = (float) random.nextInt(Math.max(1, measuredWidth - 100));
        // A divisor of 2 halves the y range, so the second control point sits in the upper half of
        // the first one's range.
        point.y = (float) random.nextInt(Math.max(1, measuredHeight - 100)) / (float) pointDivisor;
        return point;
    }
}
