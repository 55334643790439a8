// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (not served by any registry):
// a plain player (standin.ClockPlayer) that reports prepared, buffering, seek completion and
// completion; it loads no native library, decodes and draws nothing.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.util.Map;

import standin.ClockPlayer;

public class IjkMediaPlayer implements IMediaPlayer, ClockPlayer.Events {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final ClockPlayer clock = new ClockPlayer(this);
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingUpdateListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnInfoListener infoListener;

    /**
     * This stub loads nothing, whereas ijkplayer loads its native libraries here through the given
     * loader.
     */
    public static void loadLibrariesOnce(Object libraryLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    /**
     * This stub ignores both setOption overloads, whereas ijkplayer hands each option to its
     * native player.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    @Override
    public void prepared() {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
        if (infoListener != null) {
            // This stub reports rendering start right after prepared with no frame drawn, whereas
            // ijkplayer sends it when the first video frame renders.
            infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void progress(long positionMs) {
        if (bufferingUpdateListener != null) {
            // This stub reports buffering at 100 percent on every clock tick, whatever the source.
            bufferingUpdateListener.onBufferingUpdate(this, 100);
        }
    }

    @Override
    public void completed() {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public void seekCompleted() {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public void setDataSource(String path) {
        clock.setSource(path);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        clock.setSource(String.valueOf(uri));
    }

    @Override
    public void prepareAsync() {
        clock.prepare();
    }

    @Override
    public void start() {
        clock.start();
    }

    @Override
    public void pause() {
        clock.pause();
    }

    @Override
    public void stop() {
        clock.stop();
    }

    @Override
    public void release() {
        clock.release();
    }

    public void reset() {
        clock.release();
    }

    @Override
    public void seekTo(long msec) {
        clock.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return clock.getPosition();
    }

    @Override
    public long getDuration() {
        return clock.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return clock.isPlaying();
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setLooping(boolean looping) {
        clock.setLoop(looping);
    }

    public void setSpeed(float speed) {
        clock.setSpeed(speed);
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * This stub drops the video size and error listeners, so neither callback ever fires, unlike
     * ijkplayer, which reports both.
     */
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }
}
