// Stand-in for the Aliyun player's com.aliyun.player.AliPlayerFactory (not served by any registry):
// makes a plain player (standin.ClockPlayer) that reports prepared, progress (InfoCode
// CurrentPosition), seek completion and completion; it decodes and draws nothing.
package com.aliyun.player;

import android.content.Context;
import android.view.Surface;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import standin.ClockPlayer;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new Player();
    }

    static final class Player implements AliPlayer, ClockPlayer.Events {
        private final ClockPlayer clock = new ClockPlayer(this);
        private OnPreparedListener preparedListener;
        private OnCompletionListener completionListener;
        private OnInfoListener infoListener;
        private OnSeekCompleteListener seekCompleteListener;
        private OnStateChangedListener stateChangedListener;
        private OnRenderingStartListener renderingStartListener;

        @Override
        public void prepared() {
            state(prepared);
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            // Rendering start follows prepared at once here and nothing is drawn, while the Aliyun
            // player reports it when the first frame shows.
            if (renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
        }

        @Override
        public void progress(long positionMs) {
            if (infoListener != null) {
                InfoBean info = new InfoBean();
                info.setCode(InfoCode.CurrentPosition);
                info.setExtraValue(positionMs);
                infoListener.onInfo(info);
            }
        }

        @Override
        public void completed() {
            state(completion);
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }

        @Override
        public void seekCompleted() {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
        }

        private void state(int newState) {
            if (stateChangedListener != null) {
                stateChangedListener.onStateChanged(newState);
            }
        }

        @Override
        public void setDataSource(UrlSource source) {
            clock.setSource(source.getUri());
            state(initalized);
        }

        @Override
        public void prepare() {
            clock.prepare();
        }

        @Override
        public void start() {
            clock.start();
            state(started);
        }

        @Override
        public void pause() {
            clock.pause();
            state(paused);
        }

        @Override
        public void stop() {
            clock.stop();
            state(stopped);
        }

        @Override
        public void release() {
            clock.release();
        }

        @Override
        public void seekTo(long position) {
            clock.seekTo(position);
        }

        @Override
        public long getDuration() {
            return clock.getDuration();
        }

        /**
         * The surface is ignored, so no picture appears, unlike the Aliyun player, which draws the
         * video into it.
         */
        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void surfaceChanged() {
        }

        @Override
        public void setSpeed(float speed) {
            clock.setSpeed(speed);
        }

        @Override
        public float getSpeed() {
            return clock.getSpeed();
        }

        /**
         * Volume is ignored here, and no sound is made.
         */
        @Override
        public void setVolume(float volume) {
        }

        @Override
        public void setMute(boolean mute) {
        }

        @Override
        public void setLoop(boolean loop) {
            clock.setLoop(loop);
        }

        @Override
        public boolean isLoop() {
            return clock.isLoop();
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            clock.setAutoPlay(autoPlay);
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
        public void setOnInfoListener(OnInfoListener listener) {
            infoListener = listener;
        }

        /**
         * The listener is dropped, so errors are never reported, unlike the Aliyun player.
         */
        @Override
        public void setOnErrorListener(OnErrorListener listener) {
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
            seekCompleteListener = listener;
        }

        /**
         * Video size changes are never reported in this stub.
         */
        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            renderingStartListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            stateChangedListener = listener;
        }
    }
}
