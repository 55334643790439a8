/*
 * Restyles the JZ video player widget as an audio player. It uses its own layout, and after each
 * base-class UI state change it re-hides the top container and the thin bottom progress bar, and
 * in the playing and paused states the poster image too, while the bottom controls and start
 * button stay on screen. The base class drives the state machine and calls these changeUiTo hooks.
 * updateStartImage maps the shared state field to a button drawable. dissmissControlView posts
 * dismissControlsInternal to the view's message queue, so auto-hiding never removes the playback
 * controls.
 */
package com.miterix.PhoenixHealth.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JzvdStd;

import com.miterix.PhoenixHealth.R;
import com.xiaomi.push.w0_2;

public class MLAudioPlayer extends JzvdStd {
    public MLAudioPlayer(Context context) {
        super(context);
    }

    public MLAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_audio_player;
    }

    /**
     * Whatever visibilities the base class passes, the bottom progress bar ends gone and the
     * bottom container and start button end visible, because these three lines run after super.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        bottomProgressBar.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        // Preparing also hides the loading spinner, so no spinner shows while the source is being
        // prepared.
        loadingProgressBar.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        posterImageView.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        posterImageView.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
        // Refreshes the start button after the overrides so its drawable matches the current
        // state.
        updateStartImage();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        posterImageView.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        posterImageView.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void changeStartButtonSize(int size) {
        // The size argument is not used. One value from w0_2.f with 52.0F is applied as both width
        // and height of the start button and the loading bar, so both views are square and the
        // same size.
        int s = w0_2.f(getContext(), 52.0F);
        ViewGroup.LayoutParams lp = startButton.getLayoutParams();
        lp.height = s;
        lp.width = s;
        lp = loadingProgressBar.getLayoutParams();
        lp.height = s;
        lp.width = s;
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        bottomProgressBar.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);

    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Re-applies the playing-show adjustments after the base reset, so the idle player hides
        // the poster and top container just as during playback; the retry views are hidden after
        // that call.
        changeUiToPlayingShow();
        mRetryBtn.setVisibility(GONE);
        mRetryBtn.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
        bottomProgressBar.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        bottomProgressBar.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void updateStartImage() {
        // AUTO_COMPLETE shows select_pause_btn with the replay text; ERROR hides the button but
        // keeps its space; PLAYING forces the button visible with select_play_btn. The other
        // branches only swap the drawable and hide the replay text, leaving visibility as it was;
        // for example, PREPARING gets select_play_btn.
        if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.select_pause_btn);
            replayTextView.setVisibility(VISIBLE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.select_play_btn);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_PAUSE) {
            startButton.setImageResource(R.drawable.select_pause_btn);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_PREPARING) {
            startButton.setImageResource(R.drawable.select_play_btn);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_NORMAL) {
            startButton.setImageResource(R.drawable.select_pause_btn);
            replayTextView.setVisibility(GONE);
        } else {
            startButton.setImageResource(R.drawable.select_play_btn);
            replayTextView.setVisibility(GONE);
        }
    }

    /**
     * Auto-hide for this player keeps the bottom controls and start button visible and only makes
     * the top bar invisible; outside the tiny screen mode the thin progress bar is removed.
     */
    private void dismissControlsInternal() {
        bottomContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.VISIBLE);
        if (screen != SCREEN_TINY) {
            bottomProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // A tap on the video surface while playing or paused only toggles the controls and never
        // reaches the base handler; in any other state it falls through.
        if (i == R.id.surface_container) {
            if (state == STATE_PLAYING || state == STATE_PAUSE) {
                onClickUiToggle();
                return;
            }
        }
        // Clicks on the clarity view are swallowed; every other view goes to the base handler.
        if (v.getId() != R.id.clarity) {
            super.onClick(v);
        }
    }

    @Override
    public void dissmissControlView() {
        // No auto-hide in the normal, error or auto-complete states, so their controls stay as
        // set. Posting runs the change on the view's UI thread after the current message.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            post(new Runnable() {
                @Override
                public void run() {
                    dismissControlsInternal();
                }
            });
        }
    }

}
