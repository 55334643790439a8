package com.miterix.PhoenixHealth.media;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/** What the app's JiaoZi media engines share: how they take the video view's surface. */
public abstract class JZMediaEngine extends JZMediaInterface {

    public JZMediaEngine(Jzvd jzvd) {
        super(jzvd);
    }

    /** A new thread for the player that prepare creates, and the handler that takes its callbacks back to the main thread. */
    protected void startMediaThread() {
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        handler = new Handler(Looper.getMainLooper());
    }

    /** The first surface prepares the player; a view attached again gets the saved surface back. */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
