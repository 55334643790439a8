/*
 * Player for short clips. It extends BasePlayer with its own layout, hides the top and bottom
 * control bars, shows the thin bottom progress bar whenever control visibility is set, and turns
 * off library-wide progress saving. A tap on the video toggles the base controls and also clicks
 * the start button, and updateStartImage picks short-clip drawables from the state. Playback
 * errors are reported to Firebase Crashlytics and StatisticsReporter from the fields of
 * shortVideo; reporting is skipped when shortVideo is null.
 */
package com.miterix.PhoenixHealth.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;

import java.util.HashMap;

import util.DeviceType;
import app.AppContainer;

public class ShortVideoPlayer extends BasePlayer {

    public ShortVideoObject.ShortVideo shortVideo;

    public ShortVideoPlayer(Context context) {
        super(context);
        // Both settings are statics on Jzvd and apply to every player; constructing this player
        // turns off the progress saving that MLVideoPlayer turns on.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.setVideoImageDisplayType(0);
    }

    public ShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.setVideoImageDisplayType(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_short_video_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // After base setup the bars start hidden and the poster is scaled to fit whole inside the
        // view.
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // Does not call super. Of the arguments, only the start button, loading bar, poster and
        // retry layout values are used; both bars are always made invisible and the bottom
        // progress bar always visible.
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(View.VISIBLE);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void updateStartImage() {
        // Any state other than AUTO_COMPLETE, ERROR and PLAYING only sets select_play_btn_short
        // and hides the replay text, leaving the button's visibility unchanged.
        if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.select_reply_btn_short);
            replayTextView.setVisibility(VISIBLE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.select_play_btn_short);
            replayTextView.setVisibility(GONE);
        } else {
            startButton.setImageResource(R.drawable.select_play_btn_short);
            replayTextView.setVisibility(GONE);
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // performClick runs the start button's listener, so a surface tap also acts as a
        // start-button press; the bars are hidden again after the base toggle.
        startButton.performClick();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void onPlayError(int what, String extra) {
        super.onPlayError(what, extra);
        // The base handler still runs when shortVideo is null; only the reporting below is
        // skipped.
        if (shortVideo == null) return;
        HashMap<String, Object> param = new HashMap<>();
        param.put("contentId", shortVideo.id);
        param.put("videoUrl", shortVideo.mediaUrl);
        param.put("videoTitle", shortVideo.title);
        param.put("errorCode", what);
        param.put("errorStr", extra);

        String deviceId = AppContainer.instance.params.get("deviceId");
        if (deviceId != null) {
            param.put("deviceId", deviceId);
        }

        // Same two reports as the program player, with a fixed message for short clips and
        // resource type VLOG; no callback is notified here.
        Throwable ex = new Throwable("短视频播放异常");
        CustomKeysAndValues crashlyticsExtra = new CustomKeysAndValues.Builder()
                .putString("contentId", shortVideo.id)
                .putString("videoUrl", shortVideo.mediaUrl)
                .putString("videoTitle", shortVideo.title)
                .putString("errorCode", what + "")
                .putString("errorStr", extra)
                .putString("deviceId", deviceId)
                .build();
        FirebaseCrashlytics.getInstance().recordException(ex);
        FirebaseCrashlytics.getInstance().setCustomKeys(crashlyticsExtra);

        HashMap<String, Object> params = new HashMap<>();
        params.put("resourceType", "VLOG");
        params.put("resourceId", shortVideo.id);
        params.put("errorDescription", extra);
        params.put("errorCode", what);
        params.put("errorPage", "短视频播放\u2eda");
        // Any state that is not Wi-Fi, including no active network, is labelled 5G.
        if (isWifi(getContext())) {
            params.put("netType", "WIFI");
        } else {
            params.put("netType", "5G");
        }
        // Integer division drops the remainder; for example, 9999 becomes "9".
        params.put("errorOccurTime", DeviceType.formatDuration(String.valueOf(mCurrentPosition/1000)));
        StatisticsReporter reporter = new StatisticsReporter(getContext());
        reporter.uploadErrorLog(params);
    }

    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Unlike the audio player, auto-hide here also hides the start button and closes an open
     * clarity popup.
     */
    private void dismissControlsInternal() {
        bottomContainer.setVisibility(View.INVISIBLE);
        topContainer.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        if (clarityPopWindow != null) {
            clarityPopWindow.dismiss();
        }
        if (screen != SCREEN_TINY) {
            bottomProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void dissmissControlView() {
        // Skipped in the normal, error and auto-complete states; otherwise the hide is posted to
        // run on the UI thread after the current message.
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
