/*
 * Prepare releases any earlier player, starts a new handler thread and creates and configures an
 * IjkMediaPlayer on that thread, starting asynchronous preparation. Unlike the other engines,
 * start, pause, seek, volume, speed, surface and the position queries call the player directly on
 * the caller's thread. Player callbacks are posted to the main handler for the Jzvd view. A
 * failure while setting the source or preparing is sent to the view through the same path as a
 * player error.
 */
package com.miterix.PhoenixHealth.media;

import android.os.HandlerThread;
import android.view.Surface;

import app.course.listeners.DispatchRunnable;

import cn.jzvd.Jzvd;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * JiaoZi media engine over the ijk player, the third engine of the retry cycle. Player calls run
 * on the media handler thread; the callbacks return to the Jzvd view on the main thread through
 * IjkRunnable and DispatchRunnable.
 */
public class JZMediaIjk extends JZMediaEngine implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Assigned inside prepare's posted task, so just after prepare returns it is still null, and
     * direct calls made then are skipped.
     */
    public IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Release only acts when a player exists, and it posts its teardown to the old thread
        // before a new one is started.
        release();
        startMediaThread();
        mMediaHandler.post(() -> {
            ijkMediaPlayer = new IjkMediaPlayer();
            ijkMediaPlayer.setOnPreparedListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnCompletionListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnErrorListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnInfoListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnBufferingUpdateListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnSeekCompleteListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnVideoSizeChangedListener(JZMediaIjk.this);
            ijkMediaPlayer.setLooping(jzvd.jzDataSource.looping);
            try {
                ijkMediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
                ijkMediaPlayer.setScreenOnWhilePlaying(true);
                ijkMediaPlayer.prepareAsync();
                // The saved surface is attached after prepareAsync has been called; with no
                // surface the player runs without video until setSurface.
                if (SAVED_SURFACE != null) {
                    ijkMediaPlayer.setSurface(new Surface(SAVED_SURFACE));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Both values are MEDIA_ERROR_UNKNOWN, so the view receives it as a failed
                // playback.
                onError(ijkMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_UNKNOWN);
            }
        });
    }

    @Override
    public void start() {
        if (ijkMediaPlayer != null) ijkMediaPlayer.start();
    }

    @Override
    public void pause() {
        if (ijkMediaPlayer != null) ijkMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        // Returns false while there is no player.
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (mMediaHandler != null && mMediaHandlerThread != null && ijkMediaPlayer != null) {
            IjkMediaPlayer player = ijkMediaPlayer;
            HandlerThread thread = mMediaHandlerThread;
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                player.setSurface(null);
                player.release();
                thread.quit();
            });
            // Cleared at once, so direct calls after release are skipped while the posted teardown
            // runs on the media thread.
            ijkMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Both queries return 0 while there is no player.
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        handler.post(new IjkRunnable(this, 0));
    }

    public static void notifyPrepared(JZMediaIjk media) {
        media.jzvd.onPrepared();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        handler.post(new IjkRunnable(this, 1));
    }

    public static void notifyCompletion(JZMediaIjk media) {
        media.jzvd.onCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // The extra value is passed both as the message text and as the extra, e.g. extra -1004
        // arrives as message "-1004" and extra -1004. Returning true marks the error as handled.
        handler.post(() -> BasePlayer.reportError(jzvd, what, String.valueOf(extra), extra));
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Info events reach the view on the main thread through DispatchRunnable.
        handler.post(new DispatchRunnable(this, what, extra, 1));
        // Returning false leaves the event marked as not handled.
        return false;
    }

    /** Passes an info event of the player to the Jzvd view. */
    public static void dispatchPlayerEvent(JZMediaIjk media, int what, int extra) {
        media.jzvd.onInfo(what, extra);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // The player reports the percentage itself, so no conversion is needed here.
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        handler.post(() -> jzvd.onSeekComplete());
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }
}
