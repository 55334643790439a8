/*
 * An image view that can keep a width-to-height ratio when only one side is fixed, and loads
 * images from URLs. It loads them through Glide with a width-resize query appended, and rounds the
 * corners when a radius is given.
 */
package com.miterix.PhoenixHealth.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.utils.RoundedCornersTransform;

import com.bumptech.glide.request.RequestOptions;

public class MLImageView extends AppCompatImageView {
    /**
     * Width divided by height. 0 turns off ratio sizing.
     */
    public float ratio;

    public MLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Padding is removed here, and the derived size becomes the whole measure spec, so the
        // padding is not added back.
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            // Width exact, height free. For example, width 300 and ratio 1.5 give
            // (int)(200+0.5)=200.
            int height = (int) ((widthSize / ratio)+0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0) {
            // Height exact, width free. For example, height 200 and ratio 1.5 give
            // (int)(300+0.5)=300.
            int width = (int) ((heightSize  * ratio)+0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public final void loadImage(int width, int pixel, String imgUrl) {
        loadResizedImage(width, pixel, imgUrl);
    }

    public final void loadResizedImage(int width, int pixel, String imgUrl) {
        // Appends a resize-by-width parameter, so width 400 ends the URL with "w_400".
        imgUrl = imgUrl + "?x-oss-process=image/resize,w_" + width;
        // pixel 0 means square corners. Any other value is passed to RoundedCornersTransform.
        // Glide is given the application context, so the load is not tied to an activity's
        // lifecycle.
        if (pixel == 0) {
            Glide.with(BaseApplication.appContext).load( imgUrl).into(this);
        }else{
            Glide.with(BaseApplication.appContext).load(imgUrl).apply(new RequestOptions().transform(new RoundedCornersTransform(pixel))).into(this);
        }
    }
}
