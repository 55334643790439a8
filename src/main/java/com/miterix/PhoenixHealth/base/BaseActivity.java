/*
 * Base screen that pins font scale to 1.0 and density to the device's stable value in its
 * Resources, styles the status bar, and wraps every page in a vertical layout beneath a
 * NavigationBar built in onCreate. Subclasses call super.onCreate, then setContentView, which
 * builds the wrapper and ends by calling their initView. getPresenter hands out one lazily built
 * ApiRequest, and onDestroy cancels OkHttp calls tagged with this activity.
 */
package com.miterix.PhoenixHealth.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.CourseFileObject;
import com.miterix.PhoenixHealth.utils.DarkModeUtils;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.NavigationBar;

import java.util.List;

import com.lzy.okgo.OkGo;

import network.ApiRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every screen; this class never reads or writes it.
     */
    static public CourseFileObject currentCourseFile;

    /**
     * Made in onCreate; setTitle, setTitleView, addBackButton and setContentView dereference it,
     * so call them only after onCreate.
     */
    public NavigationBar navigationBar = null;

    public final SharedPrefs storage;

    /**
     * Chooses the branch in setContentView(View, LayoutParams), so set it before setContentView.
     */
    public boolean translucentTitle;
    public BaseActivity() {
        this.storage = new SharedPrefs(BaseApplication.context);
    }

    /**
     * Returns 0 when the global setting force_fsg_nav_bar is non-zero, otherwise the platform
     * dimen navigation_bar_height in pixels, looked up by name.
     */
    public static int getNavigationBarHeight(final Context context) {
        final int result = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
        if (result != 0) {
            return 0;
        }
        final Resources resources = context.getResources();
        final int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
    
    /**
     * True only when the full display is taller than the usable area by at least one bar height:
     * real 2340 vs usable 2214 with a 126 px bar gives 2340 >= 2340, true; a side bar leaves
     * heights equal, so 1080 >= 1206 fails. With a bar height of 0, any mismatch where the real
     * height is not smaller returns true.
     */
    public static boolean hasNavigationBar(final Activity activity) {
        final boolean ret;

        final Display display = activity.getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        final Point realSize = new Point();
        display.getSize(size);
        activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
        if(realSize.equals(size)) {
            ret = false;
        } else {
            int height = size.y;
            height += getNavigationBarHeight(activity);
            size.y = height;
            ret = realSize.y >= size.y;
        }
        return ret;
    }

    public void addBackButton() {
        BarButtonItem barButtonItem = new BarButtonItem((Context) this);
        barButtonItem.imageView.setImageDrawable(getDrawable(R.drawable.ic_base_navi_back_black));
        this.navigationBar.setLeftBarItem(barButtonItem);
        barButtonItem.imageView.setOnClickListener(view -> BaseActivity.this.finish());
    }

    // Ignore the system font scale and keep the default configuration
    @Override
    public final Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();

        // Checked on every call, so a changed font scale is undone the next time anything asks for
        // Resources; setToDefaults makes fontScale 1.0 and the same object is updated in place.
        if (config.fontScale != 1.0f) {
            config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    public ApiRequest presenter;
    /**
     * One ApiRequest per activity, created on first call; its context is reassigned on every call,
     * and V is unchecked because the field is raw.
     */
    public final <V> ApiRequest<V> getPresenter() {
        if (presenter == null) {
            presenter = new ApiRequest();
        }
        presenter.context = this;
        return presenter;
    }

    /**
     * setPadding also clears the left, top and right padding of the content frame.
     */
    public void applyNavigationPadding() {
        final ViewGroup layout = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        if (hasNavigationBar(this)) {
            layout.setPadding(0, 0, 0, getNavigationBarHeight(this));
        }
    }

    /**
     * Only reached when the activity handles configuration changes itself; calling getResources
     * reapplies the font scale reset.
     */
    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.fontScale != 1.0f) {
            getResources();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (DarkModeUtils.isDarkModeEnabled(this)) {
            StatusBarUtils.setLightStatusBar(this);
        } else {
            StatusBarUtils.setDarkStatusBar(this);
        }
        StatusBarUtils.setStatusBarOverlay(this);

        // The field starts null, so a new bar is made unless a subclass assigned one before this
        // point and state is being restored.
        if (bundle == null || navigationBar == null) {
            navigationBar = new NavigationBar((Context) this);
        }
        ActivityManager manager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
        // At most the top task comes back; more than one activity in it means a screen lies below
        // this one, so a back item that finishes this activity is installed.
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
        if(list.size() > 0) {
            ActivityManager.RunningTaskInfo info = list.get(0);
            if (info.numActivities > 1) {
                BarButtonItem backitem = new BarButtonItem((Context)this);
                backitem.imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_base_navi_back_product));
                navigationBar.setLeftBarItem(backitem);
                backitem.imageView.setOnClickListener(view-> BaseActivity.this.finish());
            }
        }

        navigationBar.setElevation(1.0f);

        applyNavigationPadding();

        this.storage.getBoolean("old_mode");
    }

    // Cancel the queued and running requests tagged with this activity
    @Override
    public void onDestroy() {
        super.onDestroy();
        // OkGo's client must be set at application start; each lookup throws NullPointerException
        // otherwise.
        OkGo okGo = OkGo.OkGoHolder.holder;
        OkHttpClient client = okGo.okHttpClient;
        if (client == null) {
            throw new NullPointerException("please call OkGo.getInstance().setOkHttpClient() first in application!");
        }
        // Queued calls are cancelled before running ones; a call matches when its request tag
        // equals this activity, the same instance under the default equals.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (equals(call.request().tag())) {
                call.cancel();
            }
        }
        OkHttpClient runningClient = okGo.okHttpClient;
        if (runningClient == null) {
            throw new NullPointerException("please call OkGo.getInstance().setOkHttpClient() first in application!");
        }
        for (Call call : runningClient.dispatcher().runningCalls()) {
            if (equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public final void setContentView(final int layoutResID) {
        WindowManager windowManager = DisplayUtils.windowManager;
        // Pin the density to the device's stable density
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        int densityDpi = resources.getDisplayMetrics().densityDpi;
        int stableDensityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        // DENSITY_DEVICE_STABLE ignores the user's display-size setting, so pages are laid out at
        // the device's built-in density.
        if (densityDpi != stableDensityDpi) {
            configuration.densityDpi = stableDensityDpi;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // With no parent, the root's XML layout_ attributes are dropped; the wrapper gives the
        // page MATCH_PARENT instead.
        View page = View.inflate(this, layoutResID, null);
        page.setBackgroundColor(getColor(R.color.base_bg_default));
        setContentView(page);
    }

    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
        // The window title keeps the full text; the bar shows nine characters plus an ellipsis, so
        // ABCDEFGHIJKL becomes ABCDEFGHI...
        if (title.length() > 9) {
            this.navigationBar.setTitle(title.subSequence(0, 9) + "...");
        } else {
            this.navigationBar.setTitle(title);
        }
    }

    public void setTitleView(View titleView) {
        this.navigationBar.setTitleView(titleView);
    }

    /**
     * Called at the end of setContentView(View, LayoutParams) once the page is attached, so views
     * can be looked up there.
     */
    public abstract void initView();

    @Override
    public void setContentView(View view) {
        BaseActivity.this.setContentView(view, null);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        // Both branches stack navigationBar over the page in a full-size vertical LinearLayout (-1
        // is MATCH_PARENT); params, when given, size that wrapper, not the page. navigationBar
        // becomes a child here, so it cannot join a second wrapper while still attached to the
        // first.
        if (translucentTitle) {
            LinearLayout linear = new LinearLayout(this);
            linear.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.addView(this.navigationBar);
            linear.addView(view);
            LinearLayout.LayoutParams page_layout = new LinearLayout.LayoutParams(-1, -1);

            // Pull the page up under the navigation bar and the status bar
            int navi_height = Float.valueOf(getResources().getDimension(R.dimen.navigationbar_height)).intValue();
            navi_height += DisplayUtils.getStatusBarHeight();

            // getDimension gives pixels and intValue truncates: a 132.5 px bar plus a 72 px status
            // bar yields a -204 px top margin, raising the page by both bars' height.
            page_layout.setMargins(0, -navi_height, 0, 0);
            view.setLayoutParams(page_layout);
            this.navigationBar.setBackgroundColor(getResources().getColor(R.color.translucent));
            if (params != null) {
                super.setContentView(linear, params);
            } else {
                super.setContentView(linear);
            }
        } else {
            LinearLayout linear = new LinearLayout(this);
            linear.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.addView(this.navigationBar);
            view.setBackgroundColor(getColor(R.color.base_bg_default));
            linear.addView(view);
            LinearLayout.LayoutParams page_layout = new LinearLayout.LayoutParams(-1, -1);
            view.setLayoutParams(page_layout);
            this.navigationBar.setBackgroundColor(getResources().getColor(R.color.base_bg_default));
            if (params != null) {
                super.setContentView(linear, params);
            } else {
                super.setContentView(linear);
            }
        }
        // Runs after either branch; in the translucent branch it is the only place the page
        // background is set.
        view.setBackgroundColor(getResources().getColor(R.color.base_bg_default));
        initView();
    }
}
