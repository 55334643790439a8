/*
 * A LinearLayout that follows the user's finger. Each move shifts the view by the change in raw
 * screen coordinates, and the new position is set with layout(). The position is clamped to the
 * screen size, which is read once when the view is constructed. On release, a press that moved
 * less than 10 px in both axes goes to the normal touch handling, so it can act as a click. A
 * longer drag is consumed instead.
 */
package com.miterix.PhoenixHealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class DragButtonView extends LinearLayout {
    /**
     * The last raw touch position. Each move is measured from it, then it is updated.
     */
    public int lastTouchX=0;
    public int lastTouchY=0;
    /**
     * The raw position at ACTION_DOWN, used for the tap test on ACTION_UP.
     */
    public int downX=0;
    public int downY=0;
    /**
     * Taken from the default display at construction, so later changes in display size are not
     * seen.
     */
    public final int screenWidth;
    public final int screenHeight;

    public DragButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics outMetrics1 = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics1);
        screenWidth = outMetrics1.widthPixels;

        DisplayMetrics outMetrics2 = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics2);
        screenHeight = outMetrics2.heightPixels;
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:{
                // Raw coordinates are relative to the screen, so moving the view does not change
                // them. For example, lastTouchX 100 and rawX 130 give offsetX 30.
                int offsetX = (int) event.getRawX() - lastTouchX; 
                int offsetY = (int) event.getRawY() - lastTouchY;

                int left = getLeft() + offsetX;
                int top = getTop() + offsetY;
                int right = getRight() + offsetX;
                int bottom = getBottom() + offsetY;
                //控制浮动按钮的位置，不能超过屏幕边框。
                if (left < 0) {
                    right=getWidth()+0;
                    left=0;
                }
                if (right > screenWidth) {
                    left=screenWidth-getWidth();
                    right=screenWidth;

                }
                if (top < 0) {
                    bottom=getHeight()+0;
                    top=0;
                }
                if (bottom > screenHeight) {
                    top=screenHeight-getHeight();
                    bottom=screenHeight;

                }
                // Sets the bounds directly, without asking the parent for a new layout.
                layout(left, top, right, bottom);
                // Moves the reference point so the next move adds only the new change.
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_DOWN:{
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                downX = lastTouchX;
                downY = lastTouchY;
                break;
            }
            case MotionEvent.ACTION_UP:{
                // lastTouch changes only on ACTION_MOVE, so this measures the distance from the
                // press to the last move. Under 10 px on both axes falls through to super as a
                // tap. Anything more returns true and ends the gesture there.
                if (Math.abs(lastTouchX-downX) < 10 && Math.abs(lastTouchY-downY) < 10) {
                    // 点击事件
                }else {
                    return true;
                }
                break;
            }
        }

        return super.onTouchEvent(event);
    }
}
