/*
 * A WebView that tracks the vertical scroll direction in scrollingUp while the user touches it.
 * Every touch event still goes to WebView after this.
 */
package com.miterix.PhoenixHealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MLWebView extends WebView {
    public int lastScrollY;
    public boolean scrollingUp = true;
    public MLWebView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    
    public MLWebView(Context context){
        super(context);
    }

    public MLWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event){
        switch (event.getAction()){
            // There are no break statements, so ACTION_DOWN falls through to the MOVE and UP
            // checks. Because lastScrollY was just set to the current value, the MOVE check does
            // nothing on a press.
            case MotionEvent.ACTION_DOWN:
                lastScrollY = getScrollY();
            case MotionEvent.ACTION_MOVE:
                // The direction changes only after more than 10 px of scroll. For example, last
                // 100 and now 85 differ by 15, and scrollY went down, so scrollingUp becomes true.
                if (Math.abs(lastScrollY - getScrollY()) > 10) {
                    if (lastScrollY > getScrollY()) {
                        scrollingUp = true;
                    } else {
                        scrollingUp = false;
                    }
                    lastScrollY = getScrollY();
                    // Compares the bottom edge of the visible area with the content height scaled
                    // to pixels.
                    if (scrollingUp || getScrollY() + getHeight() == getContentHeight() * getScale()) {
                    } else {
                    }
                }
            case MotionEvent.ACTION_UP:
                if(getScrollY() + getHeight() == getContentHeight() * getScale()){
                }else{
                }
        }
        return super.onTouchEvent(event);
    }



    public interface McEventListener{
    }
    public void setMcEventListener(McEventListener listener){
    }
}
