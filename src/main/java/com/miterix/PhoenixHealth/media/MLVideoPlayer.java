/*
 * Full video player for program content. It extends BasePlayer with its own layout, hides the thin
 * bottom progress bar after every UI state change, and turns on library-wide progress saving. A
 * retry button cycles through three media engines, and each press restarts the current URL from
 * the last position when the source is local or Wi-Fi allows it. Playback errors are reported to
 * Firebase Crashlytics and to StatisticsReporter using the fields of detailObject, then passed to
 * an optional PlayErrorCallback.
 */
package com.miterix.PhoenixHealth.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZUtils;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.ContentDetailObject;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;

import java.util.HashMap;

import util.DeviceType;
import app.AppContainer;

public class MLVideoPlayer extends BasePlayer {

    /**
     * Content being played. It must be set before a playback error arrives, because onPlayError
     * reads its id, mediaUrl and title without a check.
     */
    public ContentDetailObject detailObject;
    /**
     * Optional listener, called last in onPlayError; it may stay null.
     */
    private PlayErrorCallback callback;
    /**
     * Engine the next retry press switches to: 1 is Exo, 2 is Ijk, 3 is Aliyun. It starts at 1.
     */
    private int playerIndex;

    public MLVideoPlayer(Context context) {
        super(context);
        // SAVE_PROGRESS is a static on Jzvd, so this affects every player; ShortVideoPlayer sets
        // it to false, and the last player constructed wins. setRetryLayout runs after super
        // because it looks up retry_layout in this view's layout.
        Jzvd.SAVE_PROGRESS = true;
        setRetryLayout();
        playerIndex = 1;
    }

    public MLVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Jzvd.SAVE_PROGRESS = true;
        setRetryLayout();
        playerIndex = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        bottomProgressBar.setVisibility(View.GONE);
        posterImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds the retry button inside retry_layout; a NullPointerException is thrown if either view
     * is missing from the layout.
     */
    private void setRetryLayout() {
        LinearLayout retryLayout = findViewById(R.id.retry_layout);
        TextView retryBtn = retryLayout.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each retry switches to the next playback engine in turn
                switch (playerIndex) {
                    // setMediaInterface comes before clickRetryBtn so the restart uses the new
                    // engine. For example, three retries go Exo, Ijk, Aliyun and then wrap back to
                    // Exo; any other index value does nothing.
                    case 1:
                        setMediaInterface(JZMediaExo.class);
                        clickRetryBtn();
                        playerIndex = 2;
                        break;
                    case 2:
                        setMediaInterface(JZMediaIjk.class);
                        clickRetryBtn();
                        playerIndex = 3;
                        break;
                    case 3:
                        setMediaInterface(JZMediaAliyun.class);
                        clickRetryBtn();
                        playerIndex = 1;
                        break;
                }
            }
        });
    }

    @Override
    public void clickRetryBtn() {
        // Nothing happens when there is no URL. A local source (a "file" or "/" prefix), an active
        // Wi-Fi connection, or the static flag for an already shown Wi-Fi warning lets playback
        // restart; otherwise the Wi-Fi warning is shown instead.
        if (!jzDataSource.urlsMap.isEmpty() && jzDataSource.getCurrentUrl() != null) {
            if (jzDataSource.getCurrentUrl().toString().startsWith("file") ||
                    jzDataSource.getCurrentUrl().toString().startsWith("/") ||
                    JZUtils.isWifiConnected(jzvdContext) ||
                    Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                // seekToInAdvance is set before startVideo so the new engine resumes at the
                // position where the failed one stopped.
                seekToInAdvance = mCurrentPosition;
                startVideo();
            } else {
                showWifiDialog();
            }
        }
    }

    @Override
    public void onPlayError(int what, String extra) {
        super.onPlayError(what, extra);
        HashMap<String, Object> param = new HashMap<>();
        param.put("contentId", detailObject.id);
        param.put("videoUrl", detailObject.mediaUrl);
        param.put("videoTitle", detailObject.title);
        param.put("errorCode", what);
        param.put("errorStr", extra);

        String deviceId = AppContainer.instance.params.get("deviceId");
        if (deviceId != null) {
            param.put("deviceId", deviceId);
        }

        // Crashlytics gets a new Throwable with a fixed message, so the recorded stack points here
        // and not into the engine; the content fields and the error code as text go in as custom
        // keys.
        Throwable ex = new Throwable("节目播放异常");
        CustomKeysAndValues crashlyticsExtra = new CustomKeysAndValues.Builder()
                .putString("contentId", detailObject.id)
                .putString("videoUrl", detailObject.mediaUrl)
                .putString("videoTitle", detailObject.title)
                .putString("errorCode", what + "")
                .putString("errorStr", extra)
                .putString("deviceId", deviceId)
                .build();
        FirebaseCrashlytics.getInstance().recordException(ex);
        FirebaseCrashlytics.getInstance().setCustomKeys(crashlyticsExtra);

        // Second report, for StatisticsReporter: resource type VIDEO, the engine's error code and
        // extra text, and a fixed page label.
        HashMap<String, Object> params = new HashMap<>();
        params.put("resourceType", "VIDEO");
        params.put("resourceId", detailObject.id);
        params.put("errorDescription", extra);
        params.put("errorCode", what);
        params.put("errorPage", "节目视频播放\u2eda");
        // Any state that is not Wi-Fi, including no active network, is labelled 5G.
        if (isWifi(getContext())) {
            params.put("netType", "WIFI");
        } else {
            params.put("netType", "5G");
        }
        // The position is integer-divided by 1000 before formatting; for example, 65400 becomes
        // "65".
        params.put("errorOccurTime", DeviceType.formatDuration(String.valueOf(mCurrentPosition/1000)));
        StatisticsReporter reporter = new StatisticsReporter(getContext());
        reporter.uploadErrorLog(params);

        // The callback gets only the numeric code, after both reports have been handed off.
        if (null != callback)
            callback.getPlayError(what);
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi.
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public void setCallback(PlayErrorCallback callBack) {
        this.callback = callBack;
    }

    public interface PlayErrorCallback {
        void getPlayError(int errorCode);
    }
}
