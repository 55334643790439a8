/*
 * Draws an image view clipped to a rounded rectangle, where each corner can have its own radius
 * from XML attributes. init reads the radii, onLayout stores the view's size, and onDraw uses both
 * to build the clip path before the image is drawn. If the view is too small to fit the radii, the
 * image is drawn unclipped.
 */
package com.miterix.PhoenixHealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.miterix.PhoenixHealth.R;

public class CustomRoundAngleImageView extends AppCompatImageView {
    public float viewWidth;
    public float viewHeight;
    public int cornerRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;

    /**
     * Goes through the two-argument constructor to the three-argument one, which already calls
     * init. The extra init calls read the same attributes again, so the radii come out the same.
     */
    public CustomRoundAngleImageView(Context context) {
        this(context,null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        init(context,attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    public final void init(Context context, AttributeSet attrs){
        // The numeric indexes below are positions in the Custom_Round_Image_View styleable array:
        // 2 is the shared radius and 1, 4, 3, 0 are the per-corner radii as assigned.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        // Custom_Round_Image_View 中的属性下标
        cornerRadius = ta.getDimensionPixelOffset(2, 0);// 默认为0
        topLeftRadius = ta.getDimensionPixelOffset(1, 0);
        topRightRadius = ta.getDimensionPixelOffset(4, 0);
        bottomRightRadius = ta.getDimensionPixelOffset(3, 0);
        bottomLeftRadius = ta.getDimensionPixelOffset(0, 0);
        // Zero means no value for that corner, so it takes the shared radius. For example,
        // cornerRadius 20 with topLeft unset gives topLeft 20. An explicit 0 cannot override a
        // nonzero shared radius.
        if (topLeftRadius == 0) topLeftRadius = cornerRadius;
        if (topRightRadius == 0) topRightRadius = cornerRadius;
        if (bottomRightRadius == 0) bottomRightRadius = cornerRadius;
        if (bottomLeftRadius == 0) bottomLeftRadius = cornerRadius;
        // The TypedArray must be recycled after use, and only after every value has been read.
        ta.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        /*
         * 这里注意，圆角半径的像素可能会大于imagview宽高，这种情况须考虑
         */
        int maxWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        // Minimum size the corners need. For example, left radii 30 and 10 with right radii 20 and
        // 40 give maxWidth 30+40=70.
        int maxHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);

        // Width may equal maxWidth, but height must be strictly greater. Before the first layout
        // both sizes are 0, so this check fails and nothing is clipped.
        if (viewWidth >= maxWidth && viewHeight > maxHeight) {
            // Traces the outline clockwise from the end of the top-left corner. Each quadTo uses
            // the rectangle's corner point as its control point, which bends the edge into a
            // rounded corner.
            Path pathTopLeft = new Path();
            pathTopLeft.moveTo(topLeftRadius, 0);
            pathTopLeft.lineTo(viewWidth - topRightRadius, 0);
            pathTopLeft.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            pathTopLeft.lineTo(viewWidth, viewHeight - bottomRightRadius);
            pathTopLeft.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            pathTopLeft.lineTo(bottomLeftRadius, viewHeight);
            pathTopLeft.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            pathTopLeft.lineTo(0, topLeftRadius);
            pathTopLeft.quadTo(0, 0, topLeftRadius, 0);


            // The clip is applied before super.onDraw, so the image is drawn only inside the path.
            canvas.clipPath(pathTopLeft);
        }

        super.onDraw(canvas);

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These are the only places the stored size is updated, and onDraw reads them.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
