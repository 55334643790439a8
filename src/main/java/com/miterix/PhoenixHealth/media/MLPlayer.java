/*
 * MLPlayer adapts a Jzvd-based player view so that one layout serves four control modes, chosen by
 * the static CURRENTTYPE: a small course player, a video page, an audio page and a listen-to-video
 * page. Set CURRENTTYPE before calling setCourseFileObject. That method reads the mode once,
 * rebinds the inherited control fields (startButton, bottomContainer, progressBar, time views) to
 * the chosen sub-layout, and fills in the cover and title. Each changeUi* override lets the base
 * class act first, then reapplies a fixed visibility pattern for the mode. updateStartImage picks
 * the start icon from the mode and the playback state. State callbacks go to optional listeners
 * and reapply playSpeed. onPlayError reports the failing course to Crashlytics and to
 * StatisticsReporter.
 */
package com.miterix.PhoenixHealth.media;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.v4.R;

import cn.jzvd.JZTextureView;
import cn.jzvd.Jzvd;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CourseFileObject;
import com.miterix.PhoenixHealth.utils.InstanceHolder;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.xiaomi.push.w0_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppContainer;
import util.DeviceType;

/**
 * Every mode-dependent method reads the static CURRENTTYPE when it runs, not when the view was
 * built. Changing the mode while a player is on screen therefore changes the next UI transition of
 * every MLPlayer instance.
 */
public class MLPlayer extends BasePlayer {
    /**
     * 播放器控制界面类型
     * */
    public static final int SMALLPLAYER = 0;
    public static final int VIDEOPLAYER = 1;
    public static final int AUDIOPLAYER = 2;
    public static final int LISTENVIDEOPLAYER = 3;
    /**
     * Static and shared by all instances. An int field starts at 0, so before any setter call the
     * mode is SMALLPLAYER.
     */
    public static int CURRENTTYPE;
    /**
     * Built once per instance from the application context. Only the small-player branch of
     * setCourseFileObject reads it, for the "old_mode" flag.
     */
    private SharedPrefs SP = new SharedPrefs(BaseApplication.context);
    private static String TAG ="MLPlayer";
    private CourseFileObject courseFileObject;
    public LinearLayout return_video;
    /**
     * Kept apart from the media interface so the speed survives engine switches and
     * re-preparation. onStatePlaying pushes it again every time playback enters the playing state.
     */
    private float playSpeed = 1f;

    /**
     * The video-mode switch handler advances this in the cycle 1, 2, 3, 1. It is per instance and
     * is not reset when setCourseFileObject runs again.
     */
    private int playerIndex = 1; // 1：阿里云;2:EXO;3:IJK

    /**
     * Returns false when there is no active network, and true only when the active network is of
     * Wi-Fi type. onPlayError uses it to fill netType.
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * setCourseFileObject copies the mode once at its start, so call this first. Later calls only
     * affect UI transitions, clicks and icons, not which views are bound.
     */
    public static void setCURRENTTYPE(int currentType) {
        CURRENTTYPE = currentType;
    }

    /**
     * SAVE_PROGRESS is a static flag on Jzvd. Setting it here changes it for every Jzvd player in
     * the process, not only this one; both constructors set it.
     */
    public MLPlayer(Context context) {
        super(context);
        Jzvd.SAVE_PROGRESS = true;
    }

    public MLPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Jzvd.SAVE_PROGRESS = true;
    }

    @Override
    public int getLayoutId() {
        // Returns the layout resource the base class inflates. Every view that setCourseFileObject
        // and the other methods look up by id must exist in this layout.
        return com.miterix.PhoenixHealth.R.layout.ml_player_layout;
    }

    /**
     * Arguments in order: top container, bottom progress bar, start button, loading progress,
     * poster, bottom container, retry layout. In LISTENVIDEOPLAYER mode the arguments are ignored,
     * including those from base-class calls. Only the bottom progress bar, start button and bottom
     * container are shown, so the listen layout cannot be switched to another pattern through this
     * method.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomProCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomCon, int retryLayout) {
        if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            super.setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        } else {
            super.setAllControlsVisiblity(topCon, bottomProCon, startBtn, loadingPro, posterImg, bottomCon, retryLayout);
        }
    }

    //播放器current状态
    @Override
    public void changeUiToNormal() {
        // The base class applies its own visibilities first and the mode pattern overwrites them.
        // An empty VIDEOPLAYER branch keeps the base layout unchanged. Example: SMALLPLAYER leaves
        // only the start button and bottom container visible. AUDIOPLAYER shows the bottom
        // progress bar and start button but hides the bottom container.
        super.changeUiToNormal();
        if (CURRENTTYPE == SMALLPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == VIDEOPLAYER) {

        } else if (CURRENTTYPE == AUDIOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        }
    }

    @Override
    public void changeUiToPreparing() {
        // The patterns for each mode match those in changeUiToNormal. VIDEOPLAYER again keeps
        // whatever the base class set while preparing.
        super.changeUiToPreparing();
        if (CURRENTTYPE == SMALLPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == VIDEOPLAYER) {

        } else if (CURRENTTYPE == AUDIOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        }
    }


    @Override
    public void changeUIToPreparingChangeUrl() {
        // Unlike the normal and preparing states, VIDEOPLAYER gets an explicit pattern here: only
        // the loading progress is visible, and the start button, bottom bar and retry layout are
        // hidden while the new URL prepares.
        super.changeUIToPreparingChangeUrl();
        if (CURRENTTYPE == SMALLPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == VIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == AUDIOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        }
    }

    @Override
    public void changeUIToPreparingPlaying() {
        // The same patterns as the change-URL preparation. In video mode only the loading progress
        // stays visible until playback begins.
        super.changeUIToPreparingPlaying();
        if (CURRENTTYPE == SMALLPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == VIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == AUDIOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        // The mode patterns repeat those of the normal state. For video the base class alone
        // decides which controls show while playing.
        super.changeUiToPlayingShow();
        if (CURRENTTYPE == SMALLPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == VIDEOPLAYER) {

        } else if (CURRENTTYPE == AUDIOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        // These branches call updateStartImage after setting visibility, so the start icon
        // switches to the playing image. In audio mode this also makes the bottom container
        // visible again, although the pattern just hid it.
        super.changeUiToPlayingClear();
        if (CURRENTTYPE == SMALLPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
            updateStartImage();
        } else if (CURRENTTYPE == VIDEOPLAYER) {

        } else if (CURRENTTYPE == AUDIOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            updateStartImage();
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
            updateStartImage();
        }
    }

    @Override
    public void changeUiToPauseShow() {
        // Pausing keeps the same mode layouts as the other states. The icon change comes from
        // whatever base-class path calls updateStartImage, not from this override.
        super.changeUiToPauseShow();
        if (CURRENTTYPE == SMALLPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == VIDEOPLAYER) {

        } else if (CURRENTTYPE == AUDIOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        }
    }

    @Override
    public void changeUiToPauseClear() {
        // Same visibility patterns as changeUiToPauseShow. The VIDEOPLAYER branch again leaves the
        // base-class result in place.
        super.changeUiToPauseClear();
        if (CURRENTTYPE == SMALLPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == VIDEOPLAYER) {

        } else if (CURRENTTYPE == AUDIOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        }
    }

    @Override
    public void changeUiToComplete() {
        // The SMALLPLAYER and LISTENVIDEOPLAYER branches refresh the icon after the pattern.
        // AUDIOPLAYER does not, so its icon and replay text change only if something else calls
        // updateStartImage.
        super.changeUiToComplete();
        if (CURRENTTYPE == SMALLPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
            // updateStartImage后会显示/隐藏重新播放的按钮，这里要后置
            updateStartImage();
        } else if (CURRENTTYPE == VIDEOPLAYER) {

        } else if (CURRENTTYPE == AUDIOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
            updateStartImage();
        }

    }

    @Override
    public void changeUiToError() {
        // Only AUDIOPLAYER and VIDEOPLAYER show the retry layout on error; small and listen modes
        // keep their normal pattern. In VIDEOPLAYER the following updateStartImage hides the start
        // button, because its STATE_ERROR branch sets it INVISIBLE.
        super.changeUiToError();
        if (CURRENTTYPE == SMALLPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (CURRENTTYPE == VIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
            updateStartImage();
        } else if (CURRENTTYPE == AUDIOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
            updateStartImage();
        }
    }

    /**
     * Empty override, so base-class requests to resize the start button have no effect in any
     * mode.
     */
    @Override
    public void changeStartButtonSize(int size) {

    }

    /**
     * Empty override, so dismissing the control view does nothing. Control visibility comes only
     * from the changeUi* overrides and setCourseFileObject.
     */
    @Override
    public void dissmissControlView() {

    }

    //Player中的TextureView
    @Override
    public void addTextureView() {
        // Removes the old surface before adding a new one, so the container never holds more than
        // one texture view.
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
        }
        // Built with the application context rather than the view's own context.
        textureView = new JZTextureView(getContext().getApplicationContext());

        //判断在前台还是后台
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new InstanceHolder();
        }
        Context applicationContext = getApplicationContext();
        // Scans running processes for one whose name equals the package name (case-insensitive)
        // with IMPORTANCE_FOREGROUND. A null list leaves b false, which counts as background.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                ((ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        boolean b = false;
        if (runningAppProcesses != null) {
            String packageName = applicationContext.getApplicationInfo().packageName;
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (packageName.equalsIgnoreCase(processInfo.processName)
                        && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    b = true;
                    break;
                }
            }
        }
        // When the app is not in the foreground, or is in the foreground in AUDIOPLAYER mode,
        // onPreparedAvalable is called on the media interface cast to JZMediaAliyun. In the other
        // foreground modes this step is skipped.
        if(!b){
            ((JZMediaAliyun)this.mediaInterface).onPreparedAvalable();
        }
        else{
            if(CURRENTTYPE == AUDIOPLAYER){
                ((JZMediaAliyun)this.mediaInterface).onPreparedAvalable();
            }
        }
        // Surface texture callbacks go to the media interface that is current at this call.
        textureView.setSurfaceTextureListener(mediaInterface);
        LayoutParams layoutParams =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);
        // The new view fills the container and is centred.
        textureViewContainer.addView(textureView, layoutParams);

    }


    @Override
    public void onClick(View v) {
        // Only VIDEOPLAYER passes clicks to the base class. The other modes act only when the view
        // id is the start button that setCourseFileObject bound for that mode. Clicks on
        // bottomContainer, which also uses this listener in audio and listen modes, are ignored.
        int i = v.getId();
        if (CURRENTTYPE == SMALLPLAYER) {
            if (i == com.miterix.PhoenixHealth.R.id.small_start) {
                clickStart();
            }
        } else if (CURRENTTYPE == VIDEOPLAYER) {
            super.onClick(v);
        } else if (CURRENTTYPE == AUDIOPLAYER) {
            if (i == com.miterix.PhoenixHealth.R.id.audio_start) {
                clickStart();
            }
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            if (i == com.miterix.PhoenixHealth.R.id.listen_start) {
                clickStart();
            }
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onError(int frameworkErr, int implErr) {
        super.onError(frameworkErr, implErr);
    }

    @Override
    public void onPlayError(int code, String message) {
        // The base class handles the error first. Without a course file there is nothing to
        // report, so the method returns before logging.
        super.onPlayError(code, message);
        if (this.courseFileObject == null) {
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", this.courseFileObject.courserId);
        params.put("courseFileId", this.courseFileObject.fileId);
        params.put("fileUrl", this.courseFileObject.fileUrl);
        params.put("fileTitle", this.courseFileObject.fileTitle);
        params.put("errorCode", code);
        params.put("errorStr", message);
        // deviceId comes from the shared key-value cache. The map entry is added only when the
        // value is present, but the Crashlytics keys below receive it either way.
        String deviceId = AppContainer.instance.params.get("deviceId");
        if(deviceId != null){
            params.put("deviceId", deviceId);
        }
        // The Throwable is created only to be recorded, never thrown, so the crash reporter gets a
        // non-fatal entry with this message.
        Throwable exception = new Throwable("课程播放异常");
        // errorCode is turned into a string by concatenation, for example code 4001 becomes
        // "4001", because these keys take string values.
        CustomKeysAndValues custom = new CustomKeysAndValues.Builder()
                .putString("courseId",this.courseFileObject.courserId)
                .putString("courseFileId",this.courseFileObject.fileId)
                .putString("fileUrl",this.courseFileObject.fileUrl)
                .putString("fileTitle",this.courseFileObject.fileTitle)
                .putString("errorCode", code + "")
                .putString("errorStr", message)
                .putString("deviceId", deviceId)
                .build();
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        instance.recordException(exception);
        instance.setCustomKeys(custom);

        // Payload for the app's own error log. The resource is the course, the sub-source is the
        // file, and the code and message come from the player callback.
        HashMap<String, Object> content = new HashMap<String, Object>();
        content.put("resourceType", "COURSE");
        content.put("resourceId", this.courseFileObject.courserId);
        content.put("subSourceId", this.courseFileObject.fileId);
        content.put("errorDescription", message);
        content.put("errorCode", code);
        // A fixed page label is chosen by mode. If CURRENTTYPE holds any other value, errorPage is
        // left out of the payload.
        if (CURRENTTYPE == SMALLPLAYER) {
            content.put("errorPage",  "课程小窗播放器");
        } else if (CURRENTTYPE == VIDEOPLAYER) {
            content.put("errorPage",  "视频课程播放页");
        } else if (CURRENTTYPE == AUDIOPLAYER) {
            content.put("errorPage",  "音频课程播放页");
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            content.put("errorPage",  "课程听视频播放页");
        }
        // Any network that isWifi does not report as Wi-Fi, including no connection, is labelled
        // "5G".
        if(MLPlayer.isWifi(this.getContext())){
            content.put("netType",  "WIFI");
        }
        else{
            content.put("netType",  "5G");
        }
        // mCurrentPosition is in milliseconds and is truncated to whole seconds. For example,
        // 75500 becomes 75, which is passed to formatSeconds as the string "75".
        long second = (mCurrentPosition / 1000);
        String timeFormatStr = DeviceType.formatSeconds(String.valueOf(second));
        content.put("errorOccurTime",  timeFormatStr);
        // A new reporter is created for each error report.
        StatisticsReporter tmpReporter = new StatisticsReporter(this.getContext());
        tmpReporter.uploadErrorLog(content);

    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // Listeners are notified after the base class has handled the state, so they see the
        // updated player.
        playStateChanged(STATE_PREPARING);
    }


    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // The stored speed is reapplied on every entry into the playing state. A speed set before
        // preparation or before an engine switch therefore takes effect once playback starts.
        mediaInterface.setSpeed(this.playSpeed);
        playStateChanged(STATE_PLAYING);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Only the preparing, playing, pause and auto-complete transitions reach the state
        // listener. Error and normal states do not.
        playStateChanged(STATE_PAUSE);
    }

    public void setPlaySpeed(float speed) {
        // The speed is always stored. It is applied at once only if a media interface exists;
        // otherwise onStatePlaying applies it later.
        this.playSpeed = speed;
        if (this.mediaInterface != null) {
            this.mediaInterface.setSpeed(speed);
        }
    }

    public float getPlaySpeed() {
        return this.playSpeed;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // The state listener is notified first and the completion listener second, so a completion
        // handler sees the state callback already delivered.
        playStateChanged(STATE_AUTO_COMPLETE);

        if (completeListener != null) {
            completeListener.onStateComplete(STATE_AUTO_COMPLETE);
        }
    }

    @Override
    public void updateStartImage() {
        // Reads the inherited playback state once, then chooses the icon and replay-text
        // visibility by mode. The drawable ids differ between modes.
        int state = this.state;
        if (CURRENTTYPE == SMALLPLAYER) {
            // In small mode the start button is always visible. Playing and any state not listed
            // below (such as preparing) share one image; error, complete, normal and pause share
            // the other.
            this.startButton.setVisibility(VISIBLE);

            if (state == STATE_PLAYING) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_small_pause);
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_ERROR) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_small_play);
                this.startButton.setVisibility(VISIBLE);
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_AUTO_COMPLETE) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_small_play);
                // Small mode shows the replay text only after auto-completion. changeUiToComplete
                // calls this method last for that reason.
                this.replayTextView.setVisibility(VISIBLE);
            } else if (state == STATE_NORMAL) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_small_play);
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_PAUSE) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_small_play);
                this.replayTextView.setVisibility(GONE);
            } else {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_small_pause);
                this.replayTextView.setVisibility(GONE);
            }
        } else if (CURRENTTYPE == VIDEOPLAYER) {
            // In video mode only playing and auto-complete make the start button visible, and
            // error makes it invisible. Other states change the image but keep the button's
            // current visibility, which setCourseFileObject starts as INVISIBLE.
            if (state == STATE_PLAYING) {
                this.startButton.setVisibility(VISIBLE);
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_video_pause);
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_ERROR) {
                this.startButton.setVisibility(INVISIBLE);
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_AUTO_COMPLETE) {
                this.startButton.setVisibility(VISIBLE);
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_video_replay);
                // Video completion shows its own image and the replay text together.
                this.replayTextView.setVisibility(VISIBLE);
            } else {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_video_play);
                this.replayTextView.setVisibility(GONE);
            }
        } else if (CURRENTTYPE == AUDIOPLAYER) {
            // In audio mode the start button and the audio bottom container are forced visible for
            // every state. This undoes the hidden container set by the audio visibility pattern
            // whenever this method runs after it.
            this.startButton.setVisibility(VISIBLE);
            this.bottomContainer.setVisibility(VISIBLE);
            if (state == STATE_PLAYING) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_audio_pause);
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_ERROR) {
                // Audio errors keep whatever image the button already had and only hide the replay
                // text.
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_AUTO_COMPLETE) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_audio_play);
                this.replayTextView.setVisibility(VISIBLE);
            } else if (state == STATE_PREPARING) {
                // In audio mode, preparing already shows the playing image.
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_audio_pause);
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_NORMAL) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_audio_play);
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_PAUSE) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_audio_play);
                this.replayTextView.setVisibility(GONE);
            } else {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_audio_pause);
                this.replayTextView.setVisibility(GONE);
            }
        } else if (CURRENTTYPE == LISTENVIDEOPLAYER) {
            // The listen mode never shows replay text. Auto-complete uses the same image as pause
            // and normal, and an error leaves the image unchanged.
            this.startButton.setVisibility(VISIBLE);
            if (state == STATE_PLAYING) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_video_pause);
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_ERROR) {
                this.replayTextView.setVisibility(GONE);
            } else if (state == STATE_AUTO_COMPLETE) {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_video_play);
                this.replayTextView.setVisibility(GONE);
            } else {
                this.startButton.setImageResource(com.miterix.PhoenixHealth.R.drawable.course_video_play);
                this.replayTextView.setVisibility(GONE);
            }
        }
    }


    public void setCourseFileObject(final CourseFileObject object) {
        // The mode is read once, so the whole method binds the views of a single mode even if
        // CURRENTTYPE changes meanwhile. A null object returns before anything is stored, which
        // keeps the previous course and bindings.
        int currentType = CURRENTTYPE;
        if (object == null) {
            return;
        }
        this.courseFileObject = object;

        RelativeLayout layoutTopControl;
        RelativeLayout layoutControl;
        ConstraintLayout layoutListen;

        MLImageView imgViewCover;
        TextView textViewCoverName;
        TextView textViewCoverDesc;

        if (currentType == SMALLPLAYER) {
            // The background colour comes from a colour resource.
            this.setBackgroundColor(getResources().getColor(com.miterix.PhoenixHealth.R.color.course_player_background));

            // Of the three mode sub-layouts, only the top control layout is shown for the small
            // player.
            layoutTopControl = (RelativeLayout) findViewById(com.miterix.PhoenixHealth.R.id.small_player);
            layoutTopControl.setVisibility(View.VISIBLE);

            layoutControl = (RelativeLayout) findViewById(com.miterix.PhoenixHealth.R.id.audio_player);
            layoutControl.setVisibility(View.GONE);

            layoutListen = (ConstraintLayout) findViewById(com.miterix.PhoenixHealth.R.id.listen_video);
            layoutListen.setVisibility(View.GONE);

            // The inherited startButton is rebound to the button with the id that the SMALLPLAYER
            // branch of onClick checks, so its clicks reach clickStart.
            this.startButton = (ImageView) findViewById(com.miterix.PhoenixHealth.R.id.small_start);
            this.startButton.setVisibility(VISIBLE);

            this.bottomProgressBar = (ProgressBar) findViewById(com.miterix.PhoenixHealth.R.id.small_bottom_progress);
            this.bottomProgressBar.setVisibility(VISIBLE);

            this.startButton.setOnClickListener(this);

            // The container's parent must be a RelativeLayout for this cast. Margins are computed
            // by w0_2.f from 10 and 1.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textureViewContainer.getLayoutParams();
            params.bottomMargin = w0_2.f(this.getContext(), 10);
            params.topMargin = w0_2.f(this.getContext(), 1);
            textureViewContainer.setLayoutParams(params);

            // Both containers start hidden. The SMALLPLAYER visibility patterns later show the
            // bottom container again.
            this.bottomContainer.setVisibility(View.INVISIBLE);
            this.topContainer.setVisibility(View.INVISIBLE);

            imgViewCover = (MLImageView) findViewById(com.miterix.PhoenixHealth.R.id.player_img);
            textViewCoverName = (TextView) findViewById(com.miterix.PhoenixHealth.R.id.player_title);
            textViewCoverDesc = (TextView) findViewById(com.miterix.PhoenixHealth.R.id.player_desc);
            ImageView imgViewCourseType = (ImageView) findViewById(com.miterix.PhoenixHealth.R.id.player_icon);
            // Small mode loads detailImagePath. The audio mode loads fileImg instead.
            String imgPath = object.detailImagePath;
            imgViewCover.loadResizedImage(w0_2.f(this.getContext(), 120), 0, imgPath);
            textViewCoverName.setText(object.fileTitle);
            textViewCoverDesc.setText(object.doctorName + " | " + object.courseTitle);
            // Only fileType "0" or "1" sets a type icon. Any other value leaves the image view as
            // it is.
            if (object.fileType.equals("0")) {
                imgViewCourseType.setImageResource(com.miterix.PhoenixHealth.R.drawable.home_course_type_online);
            } else if (object.fileType.equals("1")) {
                imgViewCourseType.setImageResource(com.miterix.PhoenixHealth.R.drawable.home_course_type_live);
            }

            // Tapping the cover, title or description opens CourseFileActivity with the course and
            // file ids. The listener captures object, which is declared final so it can be used
            // here.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CourseFileActivity.class);
                    intent.putExtra("courseId", object.courserId);
                    intent.putExtra("fileId", object.fileId);
                    getContext().startActivity(intent);
                }
            };
            imgViewCover.setOnClickListener(clickListener);
            textViewCoverName.setOnClickListener(clickListener);
            textViewCoverDesc.setOnClickListener(clickListener);

            // 老年模式下，文字也应该被设置放大
            if (SP.getBoolean("old_mode")) {
                // 课程描述区域的高度也应该被设置放大
                RelativeLayout layoutPlay = (RelativeLayout) layoutTopControl.findViewById(com.miterix.PhoenixHealth.R.id.small_player_view);
                // In old mode the description area's height becomes w0_2.f of 60.
                RelativeLayout.LayoutParams playLayoutParams = (RelativeLayout.LayoutParams) layoutPlay.getLayoutParams();
                playLayoutParams.height = w0_2.f(getContext(), 60);
                layoutPlay.setLayoutParams(playLayoutParams);

                textViewCoverName.setTextSize(15); // 文件名称字号
                textViewCoverDesc.setTextSize(14); // 作者及课程名称字号
            }

        } else if (currentType == VIDEOPLAYER) {
            this.setBackgroundColor(Color.BLACK);

            layoutTopControl = (RelativeLayout) findViewById(com.miterix.PhoenixHealth.R.id.small_player);
            layoutTopControl.setVisibility(View.GONE);

            layoutControl = (RelativeLayout) findViewById(com.miterix.PhoenixHealth.R.id.audio_player);
            layoutControl.setVisibility(View.GONE);

            layoutListen = (ConstraintLayout) findViewById(com.miterix.PhoenixHealth.R.id.listen_video);
            layoutListen.setVisibility(View.GONE);

            // R here is the imported androidx.legacy.v4.R, so R.id.start resolves through that
            // class rather than through an app resource class.
            this.startButton = (ImageView) findViewById(R.id.start);
            this.startButton.setOnClickListener(this);
            // Starts invisible. Only the playing and auto-complete branches of updateStartImage
            // make it visible again in video mode.
            this.startButton.setVisibility(INVISIBLE);

            this.bottomProgressBar = (ProgressBar) findViewById(com.miterix.PhoenixHealth.R.id.bottom_progress);

            // Video mode rebinds the bottom bar, time texts and seek bar to its own views, so
            // progress updates and seeking go to them.
            this.bottomContainer = (ViewGroup) findViewById(com.miterix.PhoenixHealth.R.id.layout_bottom);
            this.bottomContainer.setOnClickListener(this);
            this.currentTimeTextView = (TextView) findViewById(com.miterix.PhoenixHealth.R.id.current);
            this.totalTimeTextView = (TextView) findViewById(com.miterix.PhoenixHealth.R.id.total);
            this.progressBar = (SeekBar) findViewById(com.miterix.PhoenixHealth.R.id.bottom_seek_progress);
            this.progressBar.setOnSeekBarChangeListener(this);

            // Margins are reset to zero from the values the small mode may have set earlier.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textureViewContainer.getLayoutParams();
            params.bottomMargin = w0_2.f(this.getContext(), 0);
            params.topMargin = w0_2.f(this.getContext(), 0);
            textureViewContainer.setLayoutParams(params);

            LinearLayout changePlayer = (LinearLayout) findViewById(com.miterix.PhoenixHealth.R.id.retry_layout);
            TextView textView = (TextView) changePlayer.findViewById(com.miterix.PhoenixHealth.R.id.retry_btn);
            // 依次切换阿里云、EXO、IJK播放内核并重试
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap switches to the next engine, retries, then records the new index.
                    // Example: from 1, a tap sets JZMediaExo and 2; the next sets JZMediaIjk and
                    // 3; the next goes back to JZMediaAliyun and 1. The interface is set before
                    // clickRetryBtn so the retry uses the new engine.
                    switch (playerIndex) {
                        case 3:
                            MLPlayer.this.setMediaInterface(JZMediaAliyun.class);
                            MLPlayer.this.clickRetryBtn();
                            MLPlayer.this.playerIndex = 1;
                            break;
                        case 1:
                            MLPlayer.this.setMediaInterface(JZMediaExo.class);
                            MLPlayer.this.clickRetryBtn();
                            MLPlayer.this.playerIndex = 2;
                            break;
                        case 2:
                            MLPlayer.this.setMediaInterface(JZMediaIjk.class);
                            MLPlayer.this.clickRetryBtn();
                            MLPlayer.this.playerIndex = 3;
                            break;
                    }

                }
            });


        } else if (currentType == AUDIOPLAYER) { // 音频课程播放页
            // Audio mode shows only the control sub-layout.
            this.setBackgroundColor(getResources().getColor(com.miterix.PhoenixHealth.R.color.course_player_background));

            layoutTopControl = (RelativeLayout) findViewById(com.miterix.PhoenixHealth.R.id.small_player);
            layoutTopControl.setVisibility(View.GONE);

            layoutControl = (RelativeLayout) findViewById(com.miterix.PhoenixHealth.R.id.audio_player);
            layoutControl.setVisibility(View.VISIBLE);

            layoutListen = (ConstraintLayout) findViewById(com.miterix.PhoenixHealth.R.id.listen_video);
            layoutListen.setVisibility(View.GONE);

            // Rebound to the button whose id the AUDIOPLAYER branch of onClick checks.
            this.startButton = (ImageView) findViewById(com.miterix.PhoenixHealth.R.id.audio_start);
            this.startButton.setOnClickListener(this);

            // The audio controls replace bottomContainer, the time texts and the seek bar.
            // bottomProgressBar is not rebound here and keeps its earlier binding.
            this.bottomContainer = (ViewGroup) findViewById(com.miterix.PhoenixHealth.R.id.audio_layout_bottom);

            this.bottomContainer.setOnClickListener(this);
            this.currentTimeTextView = (TextView) findViewById(com.miterix.PhoenixHealth.R.id.audio_current);
            this.totalTimeTextView = (TextView) findViewById(com.miterix.PhoenixHealth.R.id.audio_total);
            this.progressBar = (SeekBar) findViewById(com.miterix.PhoenixHealth.R.id.audio_bottom_seek_progress);
            this.progressBar.setOnSeekBarChangeListener(this);

            imgViewCover = (MLImageView) findViewById(com.miterix.PhoenixHealth.R.id.audio_img);
            textViewCoverName = (TextView) findViewById(com.miterix.PhoenixHealth.R.id.audio_title);
            String imgPath = object.fileImg;
            // The cover height is w0_2.f of 148, passed to loadResizedImage with a second argument
            // of 8.
            int imgHeight = w0_2.f(getContext(), 148);
            imgViewCover.loadResizedImage(imgHeight, 8, imgPath);
            textViewCoverName.setText(object.fileTitle);


        } else if (currentType == LISTENVIDEOPLAYER) { // 听视频(听课程)页面

            // Listen mode uses a fixed dark grey background rather than a colour resource.
            this.setBackgroundColor(Color.parseColor("#333333"));

            layoutTopControl = (RelativeLayout) findViewById(com.miterix.PhoenixHealth.R.id.small_player);
            layoutTopControl.setVisibility(View.GONE);

            layoutControl = (RelativeLayout) findViewById(com.miterix.PhoenixHealth.R.id.audio_player);
            layoutControl.setVisibility(View.GONE);

            layoutListen = (ConstraintLayout) findViewById(com.miterix.PhoenixHealth.R.id.listen_video);
            layoutListen.setVisibility(View.VISIBLE);

            // The views bound earlier, from the base layout or a previous mode, are hidden before
            // the fields are rebound. After rebinding they could no longer be reached through
            // these fields.
            this.startButton.setVisibility(GONE);
            this.bottomContainer.setVisibility(GONE);

            this.startButton = (ImageView) findViewById(com.miterix.PhoenixHealth.R.id.listen_start);
            this.startButton.setVisibility(VISIBLE);
            // Null-checked because bottomProgressBar may not have been bound by any earlier step.
            if(this.bottomProgressBar != null) {
                this.bottomProgressBar.setVisibility(GONE);
            }
            this.bottomProgressBar = (ProgressBar) findViewById(com.miterix.PhoenixHealth.R.id.listen_bottom_progress);
            this.bottomProgressBar.setVisibility(VISIBLE);

            this.startButton.setOnClickListener(this);
            // In listen mode updateStartImage touches only startButton and replayTextView. Calling
            // it before bottomContainer and the time views are rebound only needs the new start
            // button.
            this.updateStartImage();

            this.bottomContainer = (ViewGroup) findViewById(com.miterix.PhoenixHealth.R.id.listen_layout_bottom);

            this.bottomContainer.setOnClickListener(this);
            this.currentTimeTextView = (TextView) findViewById(com.miterix.PhoenixHealth.R.id.listen_current);
            this.totalTimeTextView = (TextView) findViewById(com.miterix.PhoenixHealth.R.id.listen_total);
            this.bottomContainer.setVisibility(VISIBLE);

            this.progressBar = (SeekBar) findViewById(com.miterix.PhoenixHealth.R.id.listen_bottom_seek_progress);
            this.progressBar.setOnSeekBarChangeListener(this);
            this.progressBar.setVisibility(VISIBLE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textureViewContainer.getLayoutParams();
            params.bottomMargin = w0_2.f(this.getContext(), 0);
            params.topMargin = w0_2.f(this.getContext(), 0);
            textureViewContainer.setLayoutParams(params);

            imgViewCover = (MLImageView) findViewById(com.miterix.PhoenixHealth.R.id.listen_video_img);
            textViewCoverName = (TextView) findViewById(com.miterix.PhoenixHealth.R.id.listen_video_title);
            textViewCoverName.setText(object.fileTitle);

            // A public field bound only in listen mode. It stays null until setCourseFileObject
            // runs in that mode.
            return_video = (LinearLayout) findViewById(com.miterix.PhoenixHealth.R.id.return_video);
            String imgPath = object.detailImagePath;
            // The height 200 is passed as it is, without going through w0_2.f as the audio height
            // does.
            int imgHeight = 200;
            imgViewCover.loadResizedImage(imgHeight, 8, imgPath);
        }
    }
/////////////////////////////////////////////////////////////////////////////////////
    //播放器事件监听

    /**
     * 播放完成
     */
    public interface OnStateCompleteListener {
        /**
         * @param state 播放状态
         */
        void onStateComplete(int state);
    }

    /**
     * Holds at most one listener, notified only on auto-completion.
     */
    private OnStateCompleteListener completeListener;
    //设置监听
    public void setOnStateCompleteListener(OnStateCompleteListener listener) {
        // A null argument is ignored, so a listener cannot be cleared this way; it stays
        // registered.
        if (listener != null) {
            completeListener = listener;
        }
    }

    /**
     * 播放状态改变
     */
    public interface OnStateChangedListener {
        /**
         * @param state 播放状态
         */
        void onStateChanged(int state);
    }

    /**
     * Holds at most one listener, which receives the states sent through playStateChanged.
     */
    private OnStateChangedListener stateChangedListener;
    //监听
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        // A null argument is ignored, so once a listener is registered it stays until another
        // non-null one replaces it.
        if (listener != null) {
            stateChangedListener = listener;
        }
    }

    /**
     * @param state 播放状态
     * 分发播放状态
     */
    private void playStateChanged(int state) {
        // With no listener registered, the state change is dropped silently.
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(state);
        }
    }
}
