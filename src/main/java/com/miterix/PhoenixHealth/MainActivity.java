/*
 * Hosts the four main tabs as fragments that are hidden and shown in one container, with a mini
 * course player overlaid above the bottom navigation. onCreate sizes the navigation for the
 * "old_mode" preference and fires version, feedback, survey and statistics requests. It also
 * counts launches in "OpenNum" and schedules delayed prompts: survey at 5 s, dark-mode guide at 6
 * s, notification permission at 7 s and rating at 9 s. Several of these prompts check the shared
 * AlertPrefs flag so they don't stack on another overlay. Playback state lives in the static
 * BaseActivity.currentCourseFile, which CoursePlayEvent sets through EventBus and onStart reads to
 * build or reattach the player.
 */
package com.miterix.PhoenixHealth;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzy.okgo.request.base.Request;
import com.miterix.PhoenixHealth.activity.home.OperationsActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CareModeInfo;
import com.miterix.PhoenixHealth.bean.CheckVersionObject;
import com.miterix.PhoenixHealth.bean.CourseFileObject;
import com.miterix.PhoenixHealth.bean.UserSurveyObject;
import com.miterix.PhoenixHealth.media.JZMediaAliyun;
import com.miterix.PhoenixHealth.media.MLPlayer;
import com.miterix.PhoenixHealth.ui.course.FamousCourseFragment;
import com.miterix.PhoenixHealth.ui.discovery.DiscoveryFragment;
import com.miterix.PhoenixHealth.ui.home.OperationFragment;
import com.miterix.PhoenixHealth.ui.user.UserFragment;
import com.miterix.PhoenixHealth.utils.AlertPrefs;
import com.miterix.PhoenixHealth.utils.CareModeInfoCallback;
import com.miterix.PhoenixHealth.utils.DarkModeInfoCallback;
import com.miterix.PhoenixHealth.utils.DarkModeSwitcher;
import com.miterix.PhoenixHealth.utils.DarkModeUtils;
import com.miterix.PhoenixHealth.utils.DialogClickListener;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.StatisticsCallback;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;
import com.miterix.PhoenixHealth.utils.StudyProgressUpdater;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.Button;
import com.xiaomi.push.w0_2;

import app.home.ads.ApkDownloadCallback;
import app.home.ads.BaseBeanCallback;
import app.home.ads.DarkModeDialogClick;
import app.home.ads.ElderlySurveyCallbackFast;
import app.home.ads.ElderlySurveyCallbackSlow;
import app.home.ads.MainNavigationListener;
import app.home.ads.MenuIconUpdater;
import app.home.ads.ModeRestartDialogListener;
import app.home.ads.NotificationPermissionTask;
import app.home.ads.RemoveBannerClick;
import app.home.ads.RemoveOverlayClick;
import app.home.ads.UserSurveyCheckCallback;
import app.home.ads.UserSurveyPopupTask;
import app.home.ads.VersionCheckCallback;

import java.util.ArrayList;
import java.util.HashMap;

import network.ApiRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lzy.okgo.request.GetRequest;

import event.CoursePlayEvent;

public class MainActivity extends BaseActivity {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Index into fragments of the visible tab. switchTab reads it as the tab to hide before
     * overwriting it, so it must stay within 0..3.
     */
    public int currentTab = 0;
    /**
     * Player shown in playerContainer. setupCoursePlayer either reuses Jzvd.CURRENT_JZVD or builds
     * a new MLPlayer, and the close button reads its position from here.
     */
    public MLPlayer player;
    public String playUrl;
    /**
     * Built by downloadUpdate as a horizontal, non-cancelable dialog and kept on the activity so
     * code holding the activity, such as the download callback, can reach it.
     */
    public ProgressDialog progressDialog;
    public final UserPrefs session = new UserPrefs();
    /**
     * Preference wrapper over the application context that holds flags such as old_mode,
     * GUIDE_OPEN_OLDMODE, OpenNum, DarkModeGuide and checkDarkMode.
     */
    public final SharedPrefs prefs = new SharedPrefs(BaseApplication.context);
    public BottomNavigationView bottomNavigation;
    public ArrayList<Fragment> fragments;
    public FrameLayout playerContainer;
    /**
     * Value that slideMiniPlayerUp negates and passes to w0_2.f as the raise distance. It is 54 by
     * default and 65 when onCreate sees old_mode, which also gives the navigation bar a larger
     * height.
     */
    public float playerOffsetDp = 54;
    /**
     * Tracks the mini player's position so each slide method animates only on a change: up runs
     * only while this is false, and down only while it is true.
     */
    public boolean miniPlayerRaised;

    /**
     * Adds the care-mode guide onto the root container unless another overlay is already flagged
     * in AlertPrefs, then claims that flag. It reports the display to /care_mode/show with
     * showPosition=position_homepage. The open button is handled by ModeRestartDialogListener, and
     * cancel only removes the overlay.
     */
    public static void showCareModeGuide(MainActivity activity) {
        if (!AlertPrefs.isAlertShowing()) {
            View viewCareMode = LayoutInflater.from(activity).inflate(R.layout.care_mode_guide, null);
            RelativeLayout rootView = activity.findViewById(R.id.container);
            rootView.addView(viewCareMode);
            AlertPrefs.setAlertShowing(true);

            new UserPrefs();
            HashMap<String, String> loadParams = new HashMap<>();
            loadParams.put("showPosition", "position_homepage");
            ApiRequest apiRequest = new ApiRequest<>();
            apiRequest.context = activity;
            apiRequest.requestWithParams("/care_mode/show", false, loadParams, CareModeInfo.class)
                    .enqueue(new CareModeInfoCallback());

            Button openButton = viewCareMode.findViewById(R.id.button_open);
            openButton.setOnClickListener(new ModeRestartDialogListener(activity, rootView, viewCareMode));

            TextView cancel = viewCareMode.findViewById(R.id.btn_cancel);
            cancel.setOnClickListener(new RemoveOverlayClick(rootView, viewCareMode));

            // Once this flag is stored, later onCreate runs skip the elderly survey requests,
            // because that branch requires GUIDE_OPEN_OLDMODE to be false.
            activity.prefs.putBoolean("GUIDE_OPEN_OLDMODE", true);
        }
    }

    /**
     * Downloads the file at downloadUrl into the app's external files directory under
     * "/download/", keeping the name after the last slash. For example, "a/b/app.apk" yields
     * "app.apk", and a URL with no slash gives lastIndexOf -1, so the whole URL becomes the name.
     */
    public static void downloadUpdate(MainActivity activity, String downloadUrl) {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setMessage("正在下载新版本");
        activity.progressDialog.setCancelable(false);

        // 从URL中提取文件名
        try {
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
            String destinationPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/download/";

            // 开始下载
            Request request = new GetRequest<>(downloadUrl);
            // Tagging the request with the activity gives OkGo a handle for cancelling every
            // request tied to this screen by tag.
            request.tag = activity;
            request.execute(new ApkDownloadCallback(activity, destinationPath, fileName, destinationPath, fileName));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds the tab fragments in the order the bottom navigation and switchTab's status-bar cases
     * expect: 0 operations, 1 famous courses, 2 discovery, 3 user. The first switchTab call hides
     * and then adds and shows the same fragment, so tab 0 ends up visible.
     */
    @Override
    public final void initView() {
        // 初始化Fragment列表
        fragments = new ArrayList<>();
        fragments.add(new OperationFragment());    // 运营
        fragments.add(new FamousCourseFragment());      // 名家课堂
        fragments.add(new DiscoveryFragment());  // 发现
        fragments.add(new UserFragment());               // 我的

        // 显示默认Tab的Fragment
        switchTab(currentTab);

        // The base class's navigation bar is hidden because this screen uses bottomNavigation
        // instead. playerContainer is assigned here, and the slide methods read it.
        navigationBar.setVisibility(View.GONE);
        playerContainer = (FrameLayout) findViewById(R.id.player_container);
    }

    @Override
    public final void applyNavigationPadding() {

    }

    /**
     * Does not call super and writes nothing to outState, so no fragment or view state is saved
     * into the bundle.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * Hides the fragment at currentTab, adds the target to fragment_container on its first use and
     * shows it. Fragments are kept alive between switches rather than replaced. For example, going
     * from tab 0 to 2 hides fragments[0], adds fragments[2] if needed, shows it and sets
     * currentTab to 2.
     */
    public final void switchTab(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // 获取目标Tab的Fragment
        Fragment targetFragment = fragments.get(position);
        // The old fragment must be captured before currentTab is overwritten on the next step;
        // otherwise the hide would target the new tab.
        Fragment currentFragment = fragments.get(currentTab);

        // 隐藏当前Fragment
        currentTab = position;
        ft.hide(currentFragment);

        // 检查Fragment是否已添加
        if (!targetFragment.isAdded()) {
            FragmentTransaction test = getSupportFragmentManager().beginTransaction();
            test.remove(targetFragment);
            test.commit();
            ft.add(R.id.fragment_container, targetFragment);
        }

        // 显示目标Fragment
        ft.show(targetFragment);
        // commitAllowingStateLoss lets a tab switch go through even after the activity's state has
        // been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();

        // 根据不同页面切换状态栏样式
        switch (position) {
            case 0: {
                if (DarkModeUtils.isDarkModeEnabled(this)) {
                    StatusBarUtils.setLightStatusBar(this);
                } else {
                    StatusBarUtils.setDarkStatusBar(this);
                }
            }
            break;
            case 1: {
                if (DarkModeUtils.isDarkModeEnabled(this)) {
                    StatusBarUtils.setLightStatusBar(this);
                } else {
                    StatusBarUtils.setDarkStatusBar(this);
                }
            }
            break;
            case 2: {
                if (DarkModeUtils.isDarkModeEnabled(this)) {
                    StatusBarUtils.setLightStatusBar(this);
                } else {
                    StatusBarUtils.setDarkStatusBar(this);
                }
            }
            break;
            case 3: {
                StatusBarUtils.setLightStatusBar(this);
            }
        }
    }

    /**
     * Sends a HOME intent instead of calling super, so Back moves the app to the background and
     * this activity is not finished.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissions.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Navigation bar height in pixels. In old mode it is added to the bottom navigation's
        // height so the menu clears the system bar.
        int height = DisplayUtils.getNavigationBarHeight(this);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Passing a null tint list keeps the menu icons' own drawable colors instead of a uniform
        // tint.
        bottomNavigation.setItemIconTintList(null);

        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) bottomNavigation.getLayoutParams();

        // Old mode enlarges the bottom navigation and its text styles, raises playerOffsetDp to 65
        // and resets the player container's height.
        if (prefs.getBoolean("old_mode")) {
            lps.height = w0_2.f(MainActivity.this, 66) + height;
            bottomNavigation.setItemTextAppearanceActive(R.style.MenuTextSizeActive);
            bottomNavigation.setItemTextAppearanceInactive(R.style.MenuTextSizeInactive);
            playerOffsetDp = 65f;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
            params.height = w0_2.f(MainActivity.this, 60);
            playerContainer.setLayoutParams(params);
        }

        bottomNavigation.setLayoutParams(lps);
        bottomNavigation.setOnNavigationItemSelectedListener(new MainNavigationListener(MainActivity.this));

        //版本检测
        getPresenter().request("/operation/check_version/android", false, null, CheckVersionObject.class)
                .enqueue(new VersionCheckCallback(MainActivity.this));

        //我的反馈状态
        if (session.isLogin()) {
            getPresenter().request("/my/check_suggestion_feedback", false, null, Boolean.class)
                    .enqueue(new MenuIconUpdater(MainActivity.this));
        }

        // Resets the shared overlay flag on every creation, so a flag left from an earlier
        // instance cannot block the guides and prompts scheduled below.
        AlertPrefs.setAlertShowing(false);

        //用户调查
        if (!prefs.getBoolean("old_mode") && !prefs.getBoolean("GUIDE_OPEN_OLDMODE")) {
            if (prefs.getString("user_survey_qid", null) != null) {
                String Path = "/questionnaire/detail/" + prefs.getString("user_survey_qid", null);
                getPresenter().request(Path, false, null, UserSurveyObject.class)
                        .enqueue(new ElderlySurveyCallbackSlow(this));
            } else if (session.isLogin()) {
                getPresenter().request("/questionnaire/my", false, null, UserSurveyObject.class)
                        .enqueue(new ElderlySurveyCallbackFast(MainActivity.this));
            }
        }

        EventBus.getDefault().register(MainActivity.this);

        SharedPreferences sharedPreferences = prefs.prefs;
        // Launch counter: the first launch reads the default 0 and stores 1. openNum is an
        // Integer, but the comparisons at the notification check unbox it against int literals, so
        // they compare values.
        Integer openNum = 1 + sharedPreferences.getInt("OpenNum", 0);
        prefs.editor.putInt("OpenNum", openNum).apply();

        //启动用户调查
        if (!prefs.getBoolean("inReview")) {
            if (session.isLogin()) {
                getPresenter().request("/questionnaire/my", false, null, UserSurveyObject.class)
                        .enqueue(new UserSurveyCheckCallback(MainActivity.this));
            } else {
                if (prefs.getString("user_survey_qid", null) == null) {
                    // SharedPreferences.apply updates the in-memory map at once, so this reads the
                    // count just stored. The -1 default can never match the listed launches.
                    Integer openNum2 = sharedPreferences.getInt("OpenNum", -1);
                    // A guest with no stored questionnaire id gets the survey popup 5 s after the
                    // 1st, 2nd, 3rd and 10th launches only.
                    if (openNum2 == 1 || openNum2 == 2 || openNum2 == 3 || openNum2 == 10) {
                        new Handler(Looper.getMainLooper()).postDelayed(new UserSurveyPopupTask(MainActivity.this), 5000);
                    }
                } else {
                    // A guest who already holds a questionnaire id has it linked to this device,
                    // and the survey is marked finished locally.
                    String Path = "/questionnaire/update_device/" + prefs.getString("user_survey_qid", null);
                    getPresenter().request(Path, false, null, BaseBean.class)
                            .enqueue(new BaseBeanCallback());
                    prefs.putBoolean("finish_user_survey", true);
                }
            }
        }

        // On launches 6, 16, 26, 36 and 46, notification access counts as granted only if
        // notifications are enabled and, on Android 13+, POST_NOTIFICATIONS is also held. The
        // overlay flag is checked when the prompt is scheduled, not when it runs 7 s later.
        if (openNum == 6 || openNum == 16 || openNum == 26 || openNum == 36 || openNum == 46) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            boolean isGranted2 = notificationManager.areNotificationsEnabled();
            // 适配Android 13+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                isGranted2 = isGranted2 && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            }
            if (!isGranted2 && !AlertPrefs.isAlertShowing()) {
                new Handler().postDelayed(new NotificationPermissionTask(MainActivity.this), 7000);
            }
        }

        new UserPrefs();
        // Reports a homepage start to "/app/statistics/HOMEPAGE_START" on each creation.
        String statisticsPath = "/app/statistics/".concat("HOMEPAGE_START");
        ApiRequest statisticsRequest = new ApiRequest<>();
        statisticsRequest.context = this;
        statisticsRequest.request(statisticsPath, false, null, BaseBean.class)
                .enqueue(new StatisticsCallback());

        Intent testTrans = new Intent(MainActivity.this, OperationsActivity.class);
        testTrans.setData(Uri.parse("operationscheme://com.miterix.phoenixhealth/operation?"));
        testTrans.setPackage(getPackageName());
        testTrans.putExtra("activityId", "xxxxx");
        testTrans.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        testTrans.toUri(Intent.URI_INTENT_SCHEME);

        // Dark-mode guide, 6 s after creation. It is skipped if the guide was shown before,
        // another overlay is up, "isSystemDarkTheme" is false, or dark mode is already enabled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (prefs.getBoolean("DarkModeGuide") || AlertPrefs.isAlertShowing()) {
                    return;
                }

                if (!prefs.getBoolean("isSystemDarkTheme")) {
                    return;
                }

                if (DarkModeUtils.isDarkModeEnabled(MainActivity.this)) {
                    return;
                }

                LayoutInflater inflater1 = LayoutInflater.from(MainActivity.this);
                View viewCareMode = inflater1.inflate(R.layout.darkmode_switch_dialog, null);
                RelativeLayout rootView = findViewById(R.id.container);
                rootView.addView(viewCareMode);
                AlertPrefs.setAlertShowing(true);
                // The guide counts as seen as soon as it is displayed, so it never returns even if
                // the user cancels it.
                prefs.putBoolean("DarkModeGuide", true);

                TextView switchButton = viewCareMode.findViewById(R.id.btn_switch_to_darkmode);
                switchButton.setOnClickListener(new DarkModeDialogClick(MainActivity.this, rootView, viewCareMode));

                TextView cancel1 = viewCareMode.findViewById(R.id.btn_cancel);
                cancel1.setOnClickListener(new RemoveBannerClick(rootView, viewCareMode));

                new UserPrefs();
                HashMap<String, String> loadParams = new HashMap<>();
                loadParams.put("showPosition", "position_homepage");
                // 调用接口
                ApiRequest apiRequest = new ApiRequest<>();
                apiRequest.context = MainActivity.this;
                apiRequest.requestWithParams("/dark_mode/show", false, loadParams, CareModeInfo.class)
                        .enqueue(new DarkModeInfoCallback());
            }
        }, 6000);

        //第11次使用时弹出好评支持弹窗
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = MainActivity.this.getSharedPreferences("app_prefs", MODE_PRIVATE);
                int count = prefs.getInt("usage_count", 0);
                prefs.edit().putInt("usage_count", count + 1).apply();

                if (AlertPrefs.isAlertShowing()) {
                    return;
                }

                SharedPreferences sp = MainActivity.this.getSharedPreferences("app_prefs", MODE_PRIVATE);
                boolean has_rated = sp.getBoolean("has_rated", false);
                int usage_count = sp.getInt("usage_count", 0);

                // Only the 11th counted launch qualifies. If an overlay blocks that run, later
                // counts are past 11 and the prompt never appears unless has_rated and the count
                // change.
                if (!has_rated && usage_count == 11) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("好评支持")
                            .setMessage("喜欢这个应用吗？给我们个好评吧！")
                            .setPositiveButton("立即评分", new cn.jzvd.RatePromptClickListener(MainActivity.this, 1))
                            .setNeutralButton("稍后再说", new DialogClickListener(MainActivity.this));

                    AlertDialog dialog = builder.create();
                    dialog.show();

                    // 修改按钮：BUTTON_POSITIVE
                    android.widget.Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setTextColor(Color.parseColor("#333333"));
                    positiveButton.setBackgroundColor(Color.WHITE); // 白色背景


                    // 修改按钮：BUTTON_NEUTRAL
                    android.widget.Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                    neutralButton.setTextColor(Color.parseColor("#999999"));
                    neutralButton.setBackgroundColor(Color.WHITE); // 白色背景

                }
            }
        }, 9000);

        //切换到暗黑主题
        if (!prefs.getBoolean("checkDarkMode") && prefs.getBoolean("dark_mode")) {
            new DarkModeSwitcher(this).switchDarkMode("position_unknown", true);
        }
        prefs.putBoolean("checkDarkMode", true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, pairing the register call in onCreate so the bus keeps no
        // reference to a destroyed activity.
        EventBus.getDefault().unregister(MainActivity.this);
    }

    /**
     * Runs whenever the activity becomes visible, so a course file set by CoursePlayEvent while
     * another screen was on top gets its player here. No file or an empty URL lowers the mini
     * player instead.
     */
    @Override
    public final void onStart() {
        super.onStart();

        if (BaseActivity.currentCourseFile == null || TextUtils.isEmpty(BaseActivity.currentCourseFile.fileUrl)) {
            slideMiniPlayerDown();
        } else {
            setupCoursePlayer();
        }
    }

    /**
     * When another screen's player exists as Jzvd.CURRENT_JZVD, it is reused and moved here.
     * Otherwise a new MLPlayer is set up from currentCourseFile. Either way, the close button is
     * then wired to save progress and tear the player down.
     */
    public final void setupCoursePlayer() {

        Jzvd jzvd = Jzvd.CURRENT_JZVD;
        if (jzvd != null) {
            // The state is read before the view is moved. When it equals 7, all videos are
            // released after progress has been saved.
            Boolean videoCompletion = (jzvd.state == 7);
            MLPlayer.setCURRENTTYPE(0);

            //当前有视频正在播放
            player = (MLPlayer) Jzvd.CURRENT_JZVD;
            player.setCourseFileObject(BaseActivity.currentCourseFile);
            player.updateStartImage();

            // A view can have only one parent, so it is detached first; addView would throw
            // IllegalStateException on a view that still has one.
            ViewGroup parent = (ViewGroup) Jzvd.CURRENT_JZVD.getParent();
            if (parent != null) {
                parent.removeView(Jzvd.CURRENT_JZVD);
            }
            playerContainer.removeAllViews();
            playerContainer.addView(Jzvd.CURRENT_JZVD, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            // Position in milliseconds reduced to whole seconds by integer division, so 125400
            // becomes 125 before it is sent as study progress.
            int t = (int) player.getCurrentPositionWhenPlaying() / 1000;
            new StudyProgressUpdater(MainActivity.this).
                    updateStudyProgress(BaseActivity.currentCourseFile.courserId, BaseActivity.currentCourseFile.fileId, t, false, null);

            if (videoCompletion) {
                Jzvd.releaseAllVideos();
            }
        } else {
            MLPlayer.setCURRENTTYPE(0);
            player = new MLPlayer(MainActivity.this);
            player.setCourseFileObject(BaseActivity.currentCourseFile);

            if (BaseActivity.currentCourseFile.fileType.equals("0")) {
                // File type "0" plays the same URL with "?ali_audio_only=1" appended. For example,
                // "x/a.mp4" becomes "x/a.mp4?ali_audio_only=1".
                String audioUrl = BaseActivity.currentCourseFile.fileUrl + "?ali_audio_only=1";
                JZDataSource jzDataSource = new JZDataSource(audioUrl);
                player.setUp(jzDataSource, 0, JZMediaAliyun.class);
            } else {
                player.setUp(BaseActivity.currentCourseFile.fileUrl, "", 0, JZMediaAliyun.class);
            }

            player.setPlaySpeed(BaseActivity.currentCourseFile.playSpeed);

            playerContainer.removeAllViews();
            playerContainer.addView(player, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        ImageView closeBtn = player.findViewById(R.id.cancel_button);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read before releaseAllVideos tears the player down. Clearing
                // currentCourseFile afterwards makes onStart and slideMiniPlayerUp treat the
                // screen as having no course.
                int videoTime = (int) player.getCurrentPositionWhenPlaying() / 1000;
                new StudyProgressUpdater(MainActivity.this).updateStudyProgress(currentCourseFile.courserId, currentCourseFile.fileId, videoTime, false, null);
                Jzvd.releaseAllVideos();
                slideMiniPlayerDown();
                currentCourseFile = null;
            }
        });


    }

    /**
     * Does nothing without a course file or when already raised. It animates translationY over 200
     * ms to w0_2.f(this, -playerOffsetDp), subtracting the navigation bar height in old mode or
     * when the window is resized. The target is absolute, so repeated calls never accumulate
     * offsets.
     */
    public final void slideMiniPlayerUp() {
        if (currentCourseFile == null) {
            return;
        }
        int h1 = DisplayUtils.getNavigationBarHeight(this);

        if (!miniPlayerRaised) {
            if (prefs.getBoolean("old_mode")
                    || DisplayUtils.isWindowResized(this, this.getWindow())) {

                ObjectAnimator animator = ObjectAnimator.ofFloat(playerContainer, "translationY", w0_2.f(this, -playerOffsetDp) - h1);
                animator.setDuration(200); // 动画时长200ms
                animator.start();
                miniPlayerRaised = true;
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(playerContainer, "translationY", w0_2.f(this, -playerOffsetDp) - 0);
                animator.setDuration(200); // 动画时长200ms
                animator.start();
                miniPlayerRaised = true;
            }


        }
    }

    /**
     * Returns the container to w0_2.f(this, 0), minus the navigation bar height under the same
     * conditions as the upward slide. It returns early while playerContainer is still unassigned,
     * and it runs only while miniPlayerRaised is true.
     */
    public final void slideMiniPlayerDown() {
        int h1 = DisplayUtils.getNavigationBarHeight(this);
        if (playerContainer == null) {
            return;
        }
        if (miniPlayerRaised) {

            if (prefs.getBoolean("old_mode")
                    || DisplayUtils.isWindowResized(this, this.getWindow())) {

                ObjectAnimator animator = ObjectAnimator.ofFloat(playerContainer, "translationY", w0_2.f(this, 0) - h1);
                animator.setDuration(200); // 动画时长200ms
                animator.start();
                miniPlayerRaised = false;
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(playerContainer, "translationY", w0_2.f(this, 0) - 0);
                animator.setDuration(200); // 动画时长200ms
                animator.start();
                miniPlayerRaised = false;
            }
        }
    }

    /**
     * Runs on the main thread and only records a non-null course file. The player itself is built
     * on the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoursePlayEvent(CoursePlayEvent event) {
        CourseFileObject courseFileObject = event.courseFileObject;
        if (courseFileObject != null) {
            BaseActivity.currentCourseFile = courseFileObject;
        }
    }

}
