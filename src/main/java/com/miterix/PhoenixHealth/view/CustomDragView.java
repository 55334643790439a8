/*
 * An image view the user can drag with one finger, kept inside the screen size read once when the
 * view is built. Each move event shifts the view by the finger's travel since the previous event
 * and lays it out at once. A release that ends within 10px of the press is passed on, so normal
 * clicks still work.
 */
package com.miterix.PhoenixHealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class CustomDragView extends ImageView {

  /**
   * touchX/touchY hold the last handled raw point and downX/downY the point of the press, all in
   * screen pixels.
   */
  public int touchX = 0;
  public int touchY = 0;
  public int downX = 0;
  public int downY = 0;
  public final int screenWidth;
  public final int screenHeight;

  public CustomDragView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    wm.getDefaultDisplay().getMetrics(dm);
    screenWidth = dm.widthPixels;


    DisplayMetrics display = new DisplayMetrics();
    WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    window.getDefaultDisplay().getMetrics(display);
    screenHeight = display.heightPixels;

  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchX = (int) event.getRawX();
        touchY = (int) event.getRawY();
        downX = touchX;
        downY = touchY;
        break;
      case MotionEvent.ACTION_MOVE:

        int moveX = (int) event.getRawX();
        int moveY = (int) event.getRawY();

        // Deltas are per event, not since the press, because the touch point is reset after each
        // move.
        int dx = moveX - touchX;
        int dy = moveY - touchY;

        int l = this.getLeft() + dx;
        int r = this.getRight() + dx;
        int t = this.getTop() + dy;
        int b = this.getBottom() + dy;

        // Clamping keeps the size fixed. For example, with left 100, width 200, a 1080px screen
        // and a finger move of 900 to the right, l is 1000 and r is 1200; r is then capped at 1080
        // and l set to 880.
        if (l < 0) {
          l = 0;
          r = l + this.getWidth();
        }

        if (r > screenWidth) {
          r = screenWidth;
          l = r - this.getWidth();
        }

        if (t < 0) {
          t = 0;
          b = t + this.getHeight();
        }
        if (b > screenHeight) {
          b = screenHeight;
          t = b - this.getHeight();
        }

        this.layout(l, t, r, b);
        touchX = (int) event.getRawX();
        touchY = (int) event.getRawY();

        break;
      case MotionEvent.ACTION_UP:

        // Only a release close to the press point counts as a click; a drag consumes the event
        if(Math.abs(touchX - downX) < 10 && Math.abs(touchY - downY) < 10){
          return super.onTouchEvent(event);
        }else{
          return true;
        }
    }
    // Down and move events also go to the base class, so pressed state and click detection begin
    // as for a plain ImageView.
    return super.onTouchEvent(event);
  }
}
