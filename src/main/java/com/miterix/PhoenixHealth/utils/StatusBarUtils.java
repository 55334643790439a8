/*
 * Configures the status and navigation bars of an activity's window: a solid status-bar color,
 * light or dark status-bar icons, transparent bars for full-screen pages, and a translucent black
 * mask under the status bar. Icon color is set three ways in turn. First MIUI and then Flyme flags
 * are set through reflection, each skipped silently when the vendor class or field is absent. Then
 * the standard system UI visibility flags are set. setStatusBarOverlay reuses an existing mask
 * view found by id, or adds a new one to the content view.
 */
package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.R;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具类
 * 提供状态栏相关的工具方法：黑色状态栏、亮色图标、暗色图标、状态栏遮罩等
 */
public final class StatusBarUtils {

    /**
     * 设置状态栏为黑色
     *
     * @param activity BaseActivity
     */
    public static void setTransparentStatusBar(BaseActivity activity) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added and FLAG_TRANSLUCENT_STATUS cleared, or
        // setStatusBarColor has no visible effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 黑色按 112 的透明度计算出的不透明颜色
        int gray = (int) (0 * (1.0F - 112 / 255.0F) + 0.5);
        // gray is (int)(0 * (1 - 112/255) + 0.5) = 0, so every channel is 0 and the color is
        // opaque black, 0xff000000.
        activity.getWindow().setStatusBarColor(0xff000000 | gray << 16 | gray << 8 | gray);
    }

    /**
     * 设置状态栏图标为亮色（用于深色背景）
     *
     * @param activity Activity
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setLightStatusBar(Activity activity) {
        // 1. 关闭 MIUI 状态栏深色图标
        setMiuiStatusBarDarkMode(activity, false);
        // 2. 关闭 Flyme 状态栏深色图标
        setMeizuStatusBarDarkMode(activity, false);
        // 3. 布局延伸到状态栏
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 设置状态栏图标为暗色（用于浅色背景）
     *
     * @param activity Activity
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setDarkStatusBar(Activity activity) {
        // 1. 开启 MIUI 状态栏深色图标
        setMiuiStatusBarDarkMode(activity, true);
        // 2. 开启 Flyme 状态栏深色图标
        setMeizuStatusBarDarkMode(activity, true);
        // 3. 布局延伸到状态栏，并使用深色状态栏图标
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 通过反射设置小米状态栏图标的深色模式
     *
     * @param activity Activity
     * @param dark     是否为深色图标
     */
    public static void setMiuiStatusBarDarkMode(@NonNull Activity activity, boolean dark) {
        // The window's runtime class is used because setExtraFlags is looked up on it
        // reflectively.
        Class<? extends Window> window = activity.getWindow().getClass();
        try {
            // A missing class, field or method throws, and the empty catch turns that into a
            // no-op.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int fightCode = field.getInt(layoutParams);
            Method extraFlag = window.getMethod("setExtraFlags", int.class, int.class);
            // When dark is set, the flag is passed as both the value and the mask; otherwise 0 is
            // passed with the same mask.
            extraFlag.invoke(activity.getWindow(), dark ? fightCode : 0, fightCode);
        } catch (Exception e) {
            // 忽略异常，非小米设备
        }
    }

    /**
     * 通过反射设置魅族状态栏图标的深色模式
     *
     * @param activity Activity
     * @param dark     是否为深色图标
     */
    public static void setMeizuStatusBarDarkMode(@NonNull Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The dark-icon bit is read from a static field, hence getInt(null), while meizuFlags
            // is read from this window's own params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            // Only that bit is set or cleared, keeping the other Meizu flags. For example, value
            // 0x3 with bit 0x2 becomes 0x1 when dark is false.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(params, value);
            // The changed params are written back, because editing the attributes object alone
            // does not update the window.
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
            // 忽略异常，非魅族设备
        }
    }

    /**
     * 全屏页面（启动页）：透明状态栏，布局延伸到状态栏
     */
    public static void applyStatusBar(Activity activity) {
        // The transparent color plus LAYOUT_FULLSCREEN and LAYOUT_STABLE lets content draw behind
        // the status bar. Because this call replaces all visibility flags, any light-status-bar
        // icon flag is cleared.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 全屏页面（启动页）：透明导航栏
     */
    public static void applyNavigationBar(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏遮罩（在状态栏区域添加半透明遮罩）
     *
     * @param activity Activity
     */
    public static void setStatusBarOverlay(Activity activity) {
        // Same flag setup as the solid-color method, plus a translucent navigation bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Each direct ViewGroup child of the content view gets fitsSystemWindows, so it is padded
        // for the system bars. clipToPadding keeps its drawing inside that padding.
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v instanceof ViewGroup) {
                ((ViewGroup) v).setFitsSystemWindows(true);
                ((ViewGroup) v).setClipToPadding(true);
            }
        }

        // 添加状态栏半透明遮罩
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // 状态栏遮罩 View 的 id
        final int state_bar_mask = R.id.statusbarutil_translucent_view;

        // Looking the mask up by id keeps repeated calls from stacking overlays. A mask set to
        // GONE is shown again, an INVISIBLE one stays invisible, and either way it is recolored.
        View mask = contentView.findViewById(state_bar_mask);
        if (mask != null) {
            if (mask.getVisibility() == View.GONE) {
                mask.setVisibility(View.VISIBLE);
            }
            // Black at alpha 112 of 255, about 44 percent opacity.
            mask.setBackgroundColor(Color.argb(112, 0, 0, 0));
        } else {
            // 新建遮罩 View，高度为状态栏高度
            View v = new View(activity);
            String packageName = "android";
            int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", packageName);
            // The new mask spans the full width and takes its height from the platform
            // status_bar_height dimen.
            int statusBarH = activity.getResources().getDimensionPixelSize(identifier);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarH);
            v.setLayoutParams(params);
            v.setBackgroundColor(Color.argb(112, 0, 0, 0));
            ((View) v).setId(state_bar_mask);
            // Added as the last child of the content view, after the activity's own layout.
            contentView.addView(v);
        }
    }
}
