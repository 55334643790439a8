/*
 * Launch screen that gates app start-up on the privacy policy and then initialises third-party
 * SDKs. onCreate inflates the layout and checks the stored "agree_policy" flag. If the flag is
 * false, it overlays a consent panel whose two linked titles and agree/disagree buttons are
 * handled by listener classes. If the flag is true, it goes straight to initSdks. initSdks
 * registers WeChat, statistics and push services, adds a device hash to common request parameters
 * and schedules the jump to MainActivity. It also asks the server, keyed by version name, whether
 * login methods are shown. jumpToMain uses the jumped flag so that MainActivity is started only
 * once however many paths call it.
 */
package com.miterix.PhoenixHealth.activity.other;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.StringJoins;

import com.baidu.mobstat.StatService;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.push.HmsMessaging;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BannerObject;
import com.miterix.PhoenixHealth.utils.DarkModeUtils;
import com.miterix.PhoenixHealth.utils.DeviceIdUtils;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.igexin.sdk.PushManager;

import app.AppContainer;

import device.DeviceType;

import listeners.AgreeClickListener;
import listeners.DelayedJumpRunnable;
import listeners.DisagreeClickListener;
import listeners.LoginMethodCallback;
import app.user.callbacks.PrivacyAgreementSpan;
import listeners.SkipClickListener;
import app.user.callbacks.UserAgreementSpan;


import network.ApiRequest;

import http.RequestParams;


import java.util.List;

public class SplashActivity extends AppCompatActivity {

    //引导页
    public MLImageView imageView;

    //跳过按钮
    public TextView skipButton;
    //主标题
    public TextView titleText;
    //主标题下的文字
    public TextView bottomText;


    /**
     * Set by jumpToMain after the first successful jump; later calls see true and return without
     * starting a second MainActivity.
     */
    public boolean jumped;

    public BannerObject banner;

    /**
     * Created lazily in initSdks and reused if initSdks runs again on the same instance.
     */
    public ApiRequest loginMethodRequest;

    public static final int defaultCode = 0;

    /**
     * Built from the application context when the activity is constructed, so it is usable in
     * onCreate before any view exists.
     */
    public final SharedPrefs preferences = new SharedPrefs(BaseApplication.appContext);


    // 跳转到首页，只跳转一次
    public static void jumpToMain(SplashActivity activity) {
        // The check and the assignment below make jumpToMain idempotent: a second call, for
        // example a skip click after the timed jump, does nothing.
        if (!activity.jumped) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
            activity.jumped = true;
        }
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        // Pins text size to the default: when the system font scale differs from 1 (say 1.3), the
        // resources are updated with a defaulted configuration whose fontScale is 1, so the layout
        // is not enlarged by the user's font setting.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    //初始化百度统计
    public final void initBaiduStat() {
        // Any exception, including metaData being null so that getString throws, is swallowed, so
        // statistics set-up is simply skipped and the splash flow continues.
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                // The channel comes from the manifest meta-data key "PHOENIX_CHANNEL".
                StatService.setAppChannel(this, applicationInfo.metaData.getString("PHOENIX_CHANNEL"), true);
            }
            StatService.setAppKey("YOUR_BAIDU_APP_KEY");
            StatService.setDebugOn(false);
            StatService.start(this);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the default font scale through getResources whenever a configuration change
        // arrives with a non-default scale.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Dark mode is applied before super.onCreate and the status/navigation bar styling after
        // it, and both run before setContentView inflates the layout.
        DarkModeUtils.applyDarkMode(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyStatusBar(this);
        StatusBarUtils.applyNavigationBar(this);
        setContentView(R.layout.activity_splash);
        //初始化控件的引用
        imageView = findViewById(R.id.image_view);
        skipButton = findViewById(R.id.tv_skip);
        titleText = findViewById(R.id.textView_splash);
        bottomText = findViewById(R.id.tv_tips);

        //跳过按钮
        skipButton.setVisibility(View.INVISIBLE);
        skipButton.setOnClickListener(new SkipClickListener(this));

        // Until the policy flag is stored as true, only the consent panel is shown. initSdks is
        // not called from here, so no SDK is registered and no timed jump is posted.
        if (!this.preferences.getBoolean("agree_policy")) {
            //未同意隐私政策时先显示协议弹窗
            View agreeView = LayoutInflater.from(this).inflate(R.layout.splash_protocal_layout, null);
            RelativeLayout rootView = findViewById(R.id.container);
            rootView.addView(agreeView);
            TextView mgsTV = agreeView.findViewById(R.id.tv_msg);
            String mgs = "欢迎使用星禾医药通App，当您使用本软件时，我们可能会对您的部分个人信息进行收集、使用，请仔细阅读《隐私协议》《用户协议》并确定我们对您的个人信息的处理规则，主要包括：\n" +
                    "1. 我们如何收集和使用个人信息\n" +
                    "2. 我们对cookie和同类技术的使用";
            SpannableString mgsSS = new SpannableString(mgs);
            // The span offsets index into mgs: the 49 characters before the first 《 put 《隐私协议》 at
            // [49,55) and 《用户协议》 at [55,61). Any edit to the text before or inside the titles must
            // move these numbers.
            mgsSS.setSpan(new PrivacyAgreementSpan(this), 49, 55, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mgsSS.setSpan(new UserAgreementSpan(this), 55, 61, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mgsTV.setText(mgsSS);
            // LinkMovementMethod is required for the clickable spans above to receive taps.
            mgsTV.setMovementMethod(LinkMovementMethod.getInstance());
            //同意
            RelativeLayout agreeBut = findViewById(R.id.rl_agreeLayout);
            RelativeLayout disagreeBut = findViewById(R.id.rl_disagreeLayout);
            // The listener receives both the container and the inflated panel, so it has what it
            // needs to take the overlay off the screen.
            agreeBut.setOnClickListener(new AgreeClickListener(this,rootView,agreeView));
            disagreeBut.setOnClickListener(new DisagreeClickListener(this));
        }else {
            initSdks();//初始化sdk
        }
    }

    /**
     * SDK set-up for a user who has agreed to the policy, run in a fixed order: WeChat,
     * statistics, push, device id, timed jump, then the login-method query and a delayed
     * statistics reporter.
     */
    public final void initSdks(){
        //初始化微信sdk
        IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseApplication.appContext, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The registered WeChat client is published on BaseApplication so other screens can reach
        // it.
        BaseApplication.wxApi = wxApi;

        initBaiduStat();

        //初始化推送
        String brand = Build.BRAND;
        String systemVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String device = Build.DEVICE;
        // Push provider choice: Huawei push is auto-initialised when its services report SUCCESS.
        // Otherwise, Xiaomi push is registered on Xiaomi devices. The PushManager initialisation
        // after this block runs in every case.
        if (HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(SplashActivity.this) == ConnectionResult.SUCCESS) {
            HmsMessaging.getInstance(SplashActivity.this).setAutoInitEnabled(true);
        } else if (DeviceType.isXiaomi()) {
            //只在主进程初始化
            ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
            String mainProcessName = SplashActivity.this.getApplicationInfo().processName;
            int myPid = android.os.Process.myPid();

            boolean isMainProcess = false;
            // The current process is the main one only if some running process has this pid and is
            // named after the application's default process name. If no entry matches, Xiaomi
            // registration is skipped.
            for (ActivityManager.RunningAppProcessInfo info : processInfo) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    isMainProcess = true;
                    break;
                }
            }
            if (isMainProcess) {
                MiPushClient.registerPush(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
            }
        }
        PushManager.getInstance().initialize(this);
        String hashResult = DeviceIdUtils.computeDeviceHash(this);
        // A null hash adds no deviceId to the shared request parameters.
        if (hashResult != null) {
            RequestParams params = new RequestParams();
            params.put("deviceId", hashResult);
            AppContainer.instance.addCommonParams(params);
        }

        // 延迟2秒执行
        new Handler().postDelayed(new DelayedJumpRunnable(this), 2000);

        // Stays empty if the package lookup fails, so the request path then ends with the fixed
        // prefix alone.
        String versionName ="";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = null;
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        String url = StringJoins.join("/all_login_method/show_or_not/",versionName);
        if (loginMethodRequest == null) {
            loginMethodRequest = new ApiRequest();
        }
        loginMethodRequest.context = this;
        // The server's Boolean answer for this version is handled asynchronously by
        // LoginMethodCallback, which is given this activity.
        loginMethodRequest.request(url, false, null, Boolean.class).enqueue(new LoginMethodCallback(this));
        // Runs 3000 ms after scheduling, one second after the timed jump, with the splash activity
        // as the reporter's context.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatisticsReporter report = new StatisticsReporter(SplashActivity.this);
            }
        }, 3000);
    }
}
