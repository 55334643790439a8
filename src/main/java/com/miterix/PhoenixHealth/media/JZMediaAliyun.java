/*
 * Prepare releases any earlier player, starts a new handler thread and builds and configures an
 * Aliyun player on that thread. Control calls are posted to that thread and ignored until prepare
 * has started it. Player callbacks are posted to the main handler for the Jzvd view. The engine
 * keeps its own playing flag, position and speed, and answers the view's queries from them instead
 * of the player.
 */
package com.miterix.PhoenixHealth.media;

import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.Jzvd;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

/**
 * JiaoZi media engine over the Aliyun player. The player lives on its own handler thread, and its
 * callbacks are passed back to the Jzvd view on the main thread through AliyunRunnable and
 * AliyunActionRunnable. The Aliyun player has no position getter, so the position it reports
 * through onInfo is kept here.
 */
public class JZMediaAliyun extends JZMediaEngine implements IPlayer.OnPreparedListener,
        IPlayer.OnCompletionListener, IPlayer.OnErrorListener, IPlayer.OnInfoListener,
        IPlayer.OnSeekCompleteListener, IPlayer.OnVideoSizeChangedListener {

    /**
     * Created on the media thread inside prepare's posted task; it stays null until that task runs
     * and is null again after releasePlayer.
     */
    public AliPlayer aliPlayer;
    /**
     * Updated from onInfo events and set at once by seekTo, so getCurrentPosition returns the seek
     * target before the player reports.
     */
    public long currentPosition;
    public long bufferedPosition;
    /**
     * Set true by start and false by pause, completion, error and releasePlayer; isPlaying returns
     * it without asking the player.
     */
    public boolean playing;
    /**
     * Kept so that start can apply it again; 1 is normal speed.
     */
    public float speed = 1f;

    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }

    /**
     * Prepares without waiting for a surface: used for audio and while the app is in the
     * background, where no texture becomes available.
     */
    public void onPreparedAvalable() {
        // Only builds a player when none exists, so a player already prepared through a surface is
        // not rebuilt.
        if (aliPlayer == null) {
            prepare();
        }
    }

    @Override
    public void prepare() {
        // Release is posted to the old thread before startMediaThread replaces the thread and
        // handler, so each prepare gets its own thread.
        release();
        startMediaThread();
        mMediaHandler.post(() -> {
            aliPlayer = AliPlayerFactory.createAliPlayer(jzvd.getContext().getApplicationContext());
            aliPlayer.setOnPreparedListener(JZMediaAliyun.this);
            aliPlayer.setOnCompletionListener(JZMediaAliyun.this);
            aliPlayer.setOnErrorListener(JZMediaAliyun.this);
            aliPlayer.setOnInfoListener(JZMediaAliyun.this);
            aliPlayer.setOnSeekCompleteListener(JZMediaAliyun.this);
            aliPlayer.setOnVideoSizeChangedListener(JZMediaAliyun.this);
            aliPlayer.setLoop(jzvd.jzDataSource.looping);
            UrlSource source = new UrlSource();
            source.setUri(jzvd.jzDataSource.getCurrentUrl().toString());
            aliPlayer.setDataSource(source);
            // Without a saved surface the player prepares with no video output until setSurface
            // gives it one.
            if (SAVED_SURFACE != null) {
                aliPlayer.setSurface(new Surface(SAVED_SURFACE));
            }
            aliPlayer.prepare();
        });
    }

    @Override
    public void start() {
        // With no handler yet, prepare has never run, so the call is dropped.
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            if (aliPlayer != null) {
                aliPlayer.start();
                // The stored speed is applied on every start, so a speed chosen before the player
                // existed still takes effect.
                aliPlayer.setSpeed(speed);
                playing = true;
            }
        });
    }

    @Override
    public void pause() {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            if (aliPlayer != null) {
                aliPlayer.pause();
                playing = false;
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long time) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            if (aliPlayer != null) {
                aliPlayer.seekTo(time);
                currentPosition = time;
            }
        });
    }

    @Override
    public void release() {
        if (mMediaHandler != null && mMediaHandlerThread != null) {
            SAVED_SURFACE = null;
            // Teardown runs as a posted task, after any player calls already queued on that
            // thread.
            mMediaHandler.post(new AliyunActionRunnable(this, 1));
        }
    }

    /** Releases the player on its own thread and ends that thread. */
    public static void releasePlayer(JZMediaAliyun media) {
        // Fields are cleared before the player is released, so later checks see no player; the
        // thread quits last, after the player is gone.
        AliPlayer player = media.aliPlayer;
        HandlerThread thread = media.mMediaHandlerThread;
        media.aliPlayer = null;
        media.playing = false;
        if (player != null) {
            player.setSurface(null);
            player.release();
        }
        if (thread != null) {
            thread.quit();
        }
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public long getDuration() {
        // Returns 0 until a player exists.
        return aliPlayer == null ? 0 : aliPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            // Only the left value is used, because the Aliyun setVolume takes a single volume.
            if (aliPlayer != null) aliPlayer.setVolume(leftVolume);
        });
    }

    @Override
    public void setSpeed(float speed) {
        // Stored even before a handler exists, so start can apply it later.
        this.speed = speed;
        if (mMediaHandler == null) return;
        mMediaHandler.post(() -> {
            if (aliPlayer != null) aliPlayer.setSpeed(speed);
        });
    }

    @Override
    public void setSurface(Surface surface) {
        // Runs directly on the caller's thread rather than being posted.
        if (aliPlayer != null) aliPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared() {
        // Arrives on the player's callback thread; AliyunRunnable carries it to the main handler.
        handler.post(new AliyunRunnable(this, 0));
    }

    public static void notifyPrepared(JZMediaAliyun media) {
        // The view is moved to playing right after prepared, so the engine counts as playing as
        // soon as the media is ready.
        media.jzvd.onPrepared();
        media.jzvd.onStatePlaying();
    }

    @Override
    public void onCompletion() {
        playing = false;
        handler.post(new AliyunRunnable(this, 1));
    }

    public static void notifyCompletion(JZMediaAliyun media) {
        media.jzvd.onCompletion();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // The flag is cleared before the error is posted, and the code and message are copied into
        // locals for the main-thread task.
        playing = false;
        int code = errorInfo.getCode();
        String message = errorInfo.getMsg();
        handler.post(() -> BasePlayer.reportError(jzvd, code, message, 0));
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            // The player has no position getter, so the position comes only from these events.
            currentPosition = infoBean.getExtraValue();
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            bufferedPosition = infoBean.getExtraValue();
            long duration = getDuration();
            if (duration > 0) {
                // The buffered position is multiplied before dividing, in long: 30000 ms buffered
                // of 120000 ms gives 3000000 / 120000 = 25 percent. A duration of 0 is skipped,
                // which avoids a division by zero.
                int percent = (int) (bufferedPosition * 100 / duration);
                handler.post(() -> jzvd.setBufferProgress(percent));
            }
        }
    }

    @Override
    public void onSeekComplete() {
        handler.post(new AliyunActionRunnable(this, 0));
    }

    public static void notifySeekComplete(JZMediaAliyun media) {
        media.jzvd.onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }
}
