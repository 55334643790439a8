/*
 * Measures screen and system-bar sizes, and derives card and banner sizes from the screen width.
 * getScreenWidth reads pixels through one WindowManager obtained from the application context when
 * the class loads. getCardWidth and getCardHeight scale that width after subtracting a dp margin.
 * isWindowResized and getNavigationBarHeight compare a display's real size with the space left to
 * the window.
 */
package com.miterix.PhoenixHealth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.base.BaseApplication;

import device.DeviceType;

public final class DisplayUtils {
    /**
     * Initialised when the class loads, so BaseApplication.context must already be set before any
     * member here is used.
     */
    public static final WindowManager windowManager = (WindowManager) BaseApplication.context.getSystemService(Context.WINDOW_SERVICE);

    public static boolean isWindowResized(@NonNull Context context, @NonNull Window window) {
        Display display = window.getWindowManager().getDefaultDisplay();

        Point realSize = new Point();
        display.getRealSize(realSize);
        View decorView = window.getDecorView();
        int orientation = context.getResources().getConfiguration().orientation;
        boolean bLandscap = (Configuration.ORIENTATION_LANDSCAPE == orientation);
        boolean bResized;
        // In landscape it compares the real width with the content view's width. In portrait it
        // compares the real height with the bottom of the visible display frame, which excludes
        // areas covered by system windows.
        if (bLandscap) {
            View contentView = decorView.findViewById(android.R.id.content);
            bResized = realSize.x != contentView.getWidth();
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            bResized = realSize.y != rect.bottom;
        }
        return bResized;
    }

    public static int getCardWidth() {
        // Subtracts 20dp rounded to pixels, then takes 184/328 of the rest. Example at width 1080
        // and density 3: 20dp is 60px, and (1080-60)*184/328 = 572 by integer division.
        return (getScreenWidth() - (int) (20.0F * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F)) * 184 / 328;
    }

    public static int getCardHeight() {
        // Subtracts 32dp and keeps a 160:343 ratio. At width 1080 and density 3: (1080-96)*160/343
        // = 459.
        return (getScreenWidth() - (int) (32.0F * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F)) * 160 / 343;
    }

    public static int getBannerHeight() {
        return getCardHeight();
    }

    public static int getNavigationBarHeight(Activity activity) {
        int navigationBarHeight;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The height comes from the platform dimen navigation_bar_height, whether or not a bar is
        // actually shown.
        navigationBarHeight = resources.getDimensionPixelSize(id);
        if (DeviceType.isFullScreenGestureDevice()) {
            // force_fsg_nav_bar 为 0 时导航栏显示
            boolean ret = Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) == 0;
            return ret ? navigationBarHeight : 0;
        } else {
            // Otherwise a bar counts as present when the real height exceeds the usable height by
            // more than the bar height minus 10px. With a 126px bar, a gap of 126 exceeds 116 and
            // returns 126, while a gap of 0 returns 0.
            if ((realSize.y - size.y) > (navigationBarHeight - 10)) {
                return navigationBarHeight;
            }
            return 0;
        }
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = BaseApplication.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is absent, which leaves the height at 0.
        if (resourceId > 0) {
            result = BaseApplication.context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
