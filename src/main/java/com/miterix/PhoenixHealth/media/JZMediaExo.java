/*
 * Prepare releases any earlier player, clears prepared, starts a new handler thread and builds an
 * ExoPlayer bound to that thread's looper. The player is called only through tasks posted to that
 * thread, and its listener events arrive there as well. updatePosition copies position, duration
 * and playing state into fields that the main thread reads. onPlaybackStateChanged turns the first
 * READY into onPrepared and ENDED into onCompletion, and BUFFERING starts the buffer poll. A seek
 * is reported when its position discontinuity arrives.
 */
package com.miterix.PhoenixHealth.media;

import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.NonNull;

import cn.jzvd.Jzvd;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * JiaoZi media engine over ExoPlayer, the second engine of the retry cycle. The player is built
 * on its own handler thread and used only there; its events return to the Jzvd view on the main
 * thread. While buffering, onBufferingUpdate polls the buffered percentage until it reaches 100.
 */
public class JZMediaExo extends JZMediaEngine implements Player.Listener {

    /**
     * Built and used only on the media thread; null before prepare's task runs and after release.
     */
    public ExoPlayer exoPlayer;
    /**
     * The buffer poll created in prepare; BUFFERING posts it and it posts itself again.
     */
    public Runnable callback;
    /**
     * Makes sure each prepare sends onPrepared only once, and holds back onStatePlaying until
     * then.
     */
    public boolean prepared;
    public long currentPosition;
    /**
     * Stays 0 while the player does not know the length.
     */
    public long duration;
    public boolean playing;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        release();
        prepared = false;
        startMediaThread();
        mMediaHandler.post(() -> {
            exoPlayer = new ExoPlayer.Builder(jzvd.getContext().getApplicationContext())
                    .setLooper(mMediaHandlerThread.getLooper())
                    .build();
            exoPlayer.addListener(JZMediaExo.this);
            exoPlayer.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            exoPlayer.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString()));
            if (SAVED_SURFACE != null) {
                exoPlayer.setVideoSurface(new Surface(SAVED_SURFACE));
            }
            exoPlayer.prepare();
            callback = new onBufferingUpdate();
        });
    }

    @Override
    public void start() {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            // The player starts once it is ready, and onIsPlayingChanged reports the change to the
            // view.
            if (exoPlayer != null) exoPlayer.setPlayWhenReady(true);
        });
    }

    @Override
    public void pause() {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
        });
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long time) {
        if (mMediaHandler == null) return;
        // Set before posting, so getCurrentPosition returns the target at once.
        currentPosition = time;
        mMediaHandler.post(() -> {
            if (exoPlayer != null) exoPlayer.seekTo(time);
        });
    }

    @Override
    public void release() {
        // Acts only when a player exists; the player and thread are copied into locals because the
        // next prepare replaces the fields.
        if (mMediaHandler != null && mMediaHandlerThread != null && exoPlayer != null) {
            ExoPlayer player = exoPlayer;
            HandlerThread thread = mMediaHandlerThread;
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                player.clearVideoSurface();
                player.release();
                thread.quit();
            });
            // Cleared at once on the caller's thread, so tasks posted later find no player and do
            // nothing.
            exoPlayer = null;
            playing = false;
        }
    }

    @Override
    public long getCurrentPosition() {
        // The returned value comes from the last update, and the posted refresh serves the next
        // call, so the answer lags one call behind.
        if (exoPlayer != null) mMediaHandler.post(this::updatePosition);
        return currentPosition;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            if (exoPlayer != null) exoPlayer.setVolume(leftVolume);
        });
    }

    @Override
    public void setSpeed(float speed) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            // Pitch 1.0 leaves the pitch unchanged at any speed; unlike the Aliyun engine, the
            // speed is not stored.
            if (exoPlayer != null) exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1.0F));
        });
    }

    @Override
    public void setSurface(Surface surface) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            if (exoPlayer != null) exoPlayer.setVideoSurface(surface);
        });
    }

    /**
     * Keeps the position and duration readable from the main thread while playing: run on the
     * player thread on its events and after each getCurrentPosition, which returns the last value.
     */
    private void updatePosition() {
        if (exoPlayer != null) {
            currentPosition = exoPlayer.getCurrentPosition();
            long length = exoPlayer.getDuration();
            // ExoPlayer reports an unknown duration as a negative value, which is stored as 0.
            duration = length < 0 ? 0 : length;
            playing = exoPlayer.isPlaying();
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        updatePosition();
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // Each time the player starts buffering, another poll is queued.
                mMediaHandler.post(callback);
                break;
            case Player.STATE_READY:
                // After READY, a seek that buffers and then becomes READY again sends no second
                // onPrepared.
                if (!prepared) {
                    prepared = true;
                    handler.post(() -> jzvd.onPrepared());
                }
                break;
            case Player.STATE_ENDED:
                handler.post(() -> jzvd.onCompletion());
                break;
            default:
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        updatePosition();
        // A playing event before the first READY is not passed on, because the view has not been
        // prepared yet.
        if (isPlaying && prepared) {
            handler.post(() -> jzvd.onStatePlaying());
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        int code = error.errorCode;
        String message = error.getMessage();
        handler.post(() -> BasePlayer.reportError(jzvd, code, message, 0));
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        updatePosition();
        // Only seek discontinuities count, so jumps such as a loop restarting do not report a
        // finished seek.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            handler.post(() -> jzvd.onSeekComplete());
        }
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        handler.post(() -> jzvd.onVideoSizeChanged(videoSize.width, videoSize.height));
    }

    /**
     * Polls the buffered percentage on the player thread and hands it to the Jzvd view, every
     * 300 ms until everything is buffered.
     */
    public class onBufferingUpdate implements Runnable {
        @Override
        public void run() {
            if (exoPlayer != null) {
                updatePosition();
                int percent = exoPlayer.getBufferedPercentage();
                // The percentage goes to the main thread through MediaCallbackRunnable.
                handler.post(new MediaCallbackRunnable(this, percent, 0));
                // Example: at 40 percent the poll runs again in 300 ms; at 100 it removes any
                // pending copy, which ends polling until the next BUFFERING.
                if (percent < 100) {
                    mMediaHandler.postDelayed(callback, 300);
                } else {
                    mMediaHandler.removeCallbacks(callback);
                }
            }
        }

        public static void applyBufferProgress(onBufferingUpdate update, int percent) {
            update.outer().jzvd.setBufferProgress(percent);
        }

        /**
         * Lets the static applyBufferProgress reach the enclosing engine's view.
         */
        private JZMediaExo outer() {
            return JZMediaExo.this;
        }
    }
}
