package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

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
        return androidx.appcompat.widget.a_2.m(context.getSharedPreferences("SP", Context.MODE_PRIVATE), "dark_mode", false);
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
            return (context.getResources().getConfiguration().uiMode & 0x30) == 0x20;
        }
    }

    public static void setDarkModeEnabled(Context context, boolean enabled) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        sharedPreferences.edit().apply();
        sharedPreferences.edit().putBoolean("dark_mode", enabled).apply();
    }
}
