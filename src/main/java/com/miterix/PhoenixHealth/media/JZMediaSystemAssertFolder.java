/*
 * Plays an assets-folder video with an Android MediaPlayer that lives on the engine's media
 * handler thread, and relays the player's events to the Jzvd view. prepare tears down any earlier
 * player, starts the thread and builds and configures the new player there. start, pause, seekTo
 * and setVolume are posted to the same thread, so they queue behind that setup. Each MediaPlayer
 * listener posts to handler, where the static notify and dispatch methods forward to jzvd. The
 * mediaPlayer field is shared: isPlaying, the position getters, setSpeed and setSurface read it on
 * the caller's thread, and releasePlayer nulls it.
 */
package com.miterix.PhoenixHealth.media;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.HandlerThread;
import android.view.Surface;

import app.course.listeners.DispatchRunnable;

import cn.jzvd.Jzvd;

/**
 * JiaoZi media engine over the system MediaPlayer that plays a file of the app's assets folder:
 * the data source is an AssetFileDescriptor or an asset path. Player callbacks return to the Jzvd
 * view on the main thread through SystemFolderRunnable, SystemFolderTaskRunnable,
 * MediaCallbackRunnable and DispatchRunnable.
 */
public class JZMediaSystemAssertFolder extends JZMediaEngine implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null before prepare's posted task has run and again after releasePlayer; the getters then
     * report not playing and 0.
     */
    public MediaPlayer mediaPlayer;

    public JZMediaSystemAssertFolder(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Tears down any earlier player before a new one is built; on the first call mMediaHandler
        // is still unset and release does nothing.
        release();
        startMediaThread();
        // The player is created on the media thread, so start, pause and seek tasks posted after
        // this run once it exists.
        mMediaHandler.post(() -> {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(jzvd.jzDataSource.looping);
                mediaPlayer.setOnPreparedListener(JZMediaSystemAssertFolder.this);
                mediaPlayer.setOnCompletionListener(JZMediaSystemAssertFolder.this);
                mediaPlayer.setOnBufferingUpdateListener(JZMediaSystemAssertFolder.this);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnSeekCompleteListener(JZMediaSystemAssertFolder.this);
                mediaPlayer.setOnErrorListener(JZMediaSystemAssertFolder.this);
                mediaPlayer.setOnInfoListener(JZMediaSystemAssertFolder.this);
                mediaPlayer.setOnVideoSizeChangedListener(JZMediaSystemAssertFolder.this);
                // The current source is either an AssetFileDescriptor already or a path inside the
                // assets folder that openFd opens.
                Object source = jzvd.jzDataSource.getCurrentUrl();
                AssetFileDescriptor descriptor = source instanceof AssetFileDescriptor
                        ? (AssetFileDescriptor) source
                        : jzvd.getContext().getAssets().openFd(source.toString());
                try {
                    // An asset descriptor points into the APK file, so the start offset and length
                    // are needed to pick out just this entry.
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                } finally {
                    // Only a descriptor opened here is closed; one handed in by the data source is
                    // left open for its owner.
                    if (descriptor != source) descriptor.close();
                }
                // Returns at once; preparation ends later in onPrepared, or in onError if it
                // fails.
                mediaPlayer.prepareAsync();
                // If a texture was saved earlier it is wrapped in a new Surface now; otherwise
                // setSurface attaches one later.
                if (SAVED_SURFACE != null) {
                    mediaPlayer.setSurface(new Surface(SAVED_SURFACE));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure here, such as a missing asset or a bad player state, reaches the
                // view on the main handler as an unknown error with IO as its extra.
                handler.post(() -> BasePlayer.reportError(jzvd, MediaPlayer.MEDIA_ERROR_UNKNOWN,
                        String.valueOf(MediaPlayer.MEDIA_ERROR_IO), MediaPlayer.MEDIA_ERROR_IO));
            }
        });
    }

    @Override
    public void start() {
        mMediaHandler.post(() -> mediaPlayer.start());
    }

    @Override
    public void pause() {
        mMediaHandler.post(() -> mediaPlayer.pause());
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mMediaHandler.post(() -> {
            try {
                // MediaPlayer takes int milliseconds; a seek in a state that does not allow it
                // throws IllegalStateException, which is only logged.
                mediaPlayer.seekTo((int) time);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void release() {
        // Does nothing until a media thread has been started.
        if (mMediaHandler != null && mMediaHandlerThread != null) {
            // Cleared so the next prepare does not attach the surface of the old video.
            SAVED_SURFACE = null;
            mMediaHandler.post(new SystemFolderTaskRunnable(this, 1));
        }
    }

    /** Releases the player on its own thread and ends that thread. */
    public static void releasePlayer(JZMediaSystemAssertFolder media) {
        // Player and thread are captured before the field is nulled, so the getters see null at
        // once while the old player is torn down.
        MediaPlayer player = media.mediaPlayer;
        HandlerThread thread = media.mMediaHandlerThread;
        media.mediaPlayer = null;
        if (player != null) {
            // The surface is detached before release.
            player.setSurface(null);
            player.release();
        }
        if (thread != null) {
            // quit ends the looper and drops any tasks still queued on it.
            thread.quit();
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            if (mediaPlayer != null) mediaPlayer.setVolume(leftVolume, rightVolume);
        });
    }

    @Override
    public void setSpeed(float speed) {
        // Runs on the caller's thread, not the media thread, and is ignored while no player
        // exists.
        if (mediaPlayer == null) return;
        PlaybackParams params = mediaPlayer.getPlaybackParams();
        params.setSpeed(speed);
        mediaPlayer.setPlaybackParams(params);
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // MediaPlayer callbacks may come on a non-main thread; posting to handler moves the view
        // update onto the main thread.
        handler.post(new SystemFolderRunnable(this, 0));
    }

    public static void notifyPrepared(JZMediaSystemAssertFolder media) {
        media.jzvd.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.post(new SystemFolderRunnable(this, 1));
    }

    public static void notifyCompletion(JZMediaSystemAssertFolder media) {
        media.jzvd.onCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        handler.post(new MediaCallbackRunnable(this, percent, 1));
    }

    public static void notifyBufferProgress(JZMediaSystemAssertFolder media, int percent) {
        media.jzvd.setBufferProgress(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        handler.post(new SystemFolderTaskRunnable(this, 0));
    }

    public static void notifySeekComplete(JZMediaSystemAssertFolder media) {
        media.jzvd.onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.post(() -> BasePlayer.reportError(jzvd, what, String.valueOf(extra), extra));
        // Returning true marks the error handled, so the player does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        handler.post(new DispatchRunnable(this, what, extra, 2));
        return false;
    }

    /** Passes an info event of the player to the Jzvd view. */
    public static void dispatchPlayerEvent(JZMediaSystemAssertFolder media, int what, int extra) {
        media.jzvd.onInfo(what, extra);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }
}
