/*
 * Reads and writes the app's dark-mode flag, kept as the boolean dark_mode in the "SP" preferences
 * with false as the default. applyDarkMode turns that flag into AppCompat's default night mode.
 * isSystemDarkMode separately reports whether the system theme is dark.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * 深色模式工具类
 */
public final class DarkModeUtils {

    /**
     * 是否开启深色模式
     *
     * @param context Context
     */
    public static boolean isDarkModeEnabled(Context context) {
        return androidx.appcompat.widget.AppHelpers.getBoolean(context.getSharedPreferences("SP", Context.MODE_PRIVATE), "dark_mode", false);
    }

    /**
     * 是否开启系统的深色模式
     *
     * @param context Context
     */
    public static boolean isSystemDarkMode(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            return context.getResources().getConfiguration().isNightModeActive();
        } else {
            // Below API 30, uiMode is masked with UI_MODE_NIGHT_MASK (0x30) and compared with
            // UI_MODE_NIGHT_YES (0x20).
            return (context.getResources().getConfiguration().uiMode & 0x30) == 0x20;
        }
    }

    /** Applies the stored setting to every screen, as the app starts (also when it restarts through its launcher). */
    public static void applyDarkMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(isDarkModeEnabled(context)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Saving the flag does not re-theme anything; applyDarkMode has to run afterwards for
     * AppCompat screens to follow the new value.
     */
    public static void setDarkModeEnabled(Context context, boolean enabled) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        sharedPreferences.edit().apply();
        sharedPreferences.edit().putBoolean("dark_mode", enabled).apply();
    }
}
