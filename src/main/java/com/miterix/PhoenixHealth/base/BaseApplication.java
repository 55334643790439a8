/*
 * Sets up process-wide state when the application starts. attachBaseContext publishes the
 * application through static fields before onCreate runs. onCreate saves whether the system is in
 * dark mode, puts a saved login token back into the shared request headers, then applies the dark
 * mode. A lifecycle callback keeps a weak reference to the last resumed activity in
 * ActivityHolder.
 */
package com.miterix.PhoenixHealth.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.miterix.PhoenixHealth.utils.ActivityHolder;
import com.miterix.PhoenixHealth.utils.DarkModeUtils;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;

import app.AppContainer;

public class BaseApplication extends Application {
    public static Context context;
    public static Context appContext;
    public static BaseApplication instance;
    public static IWXAPI wxApi;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, not in onCreate, so code that runs before onCreate already has a context; all
        // three fields point to the same application object.
        context = this;
        appContext = this;
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPrefs prefs = new SharedPrefs(this);
        // The system setting is written again on every start, before the app's dark mode is
        // applied below.
        prefs.putBoolean("isSystemDarkTheme", DarkModeUtils.isSystemDarkMode(this));
        // a saved login goes on: its token is sent again with every request
        String token = prefs.getString("token", null);
        if (token != null) {
            AppContainer.instance.headers.put("token", token);
        }
        DarkModeUtils.applyDarkMode(this);
        // the activity in front, which the music notification's tap brings back
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                // The write is done under ActivityHolder.LOCK so code taking the same lock sees a
                // whole update; the weak reference does not keep a destroyed activity from being
                // garbage collected.
                synchronized (ActivityHolder.LOCK) {
                    ActivityHolder.activityRef = new WeakReference<>(activity);
                }
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
