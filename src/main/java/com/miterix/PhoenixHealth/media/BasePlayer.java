package com.miterix.PhoenixHealth.media;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * The standard JiaoZi player with one addition: the media engines report a failed playback
 * through onPlayError with their own error code and message, which the course, program and short
 * video players extend to log the failure. The retry layout of JzvdStd is shown on error.
 */
public class BasePlayer extends JzvdStd {

    public BasePlayer(Context context) {
        super(context);
    }

    public BasePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the player into the error state (onError of Jzvd releases the engine and shows the
     * retry layout).
     */
    public void onPlayError(int code, String message) {
        onError(code, 0);
    }

    /** How an engine hands a failed playback to its view: onPlayError on a BasePlayer, else Jzvd's onError. */
    public static void reportError(Jzvd jzvd, int code, String message, int extra) {
        if (jzvd instanceof BasePlayer) {
            ((BasePlayer) jzvd).onPlayError(code, message);
        } else {
            jzvd.onError(code, extra);
        }
    }
}
