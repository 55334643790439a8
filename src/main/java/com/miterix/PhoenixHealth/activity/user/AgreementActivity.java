/*
 * Shows one agreement or help document in a web view under a custom navigation bar, with the
 * document chosen by the "infoID" intent extra. onCreate builds the navigation bar first, because
 * every setContentView override places the content below it. It then pads for on-screen navigation
 * keys, sets the layout and requests "/operation/iterms/" plus the extra. getResources resets the
 * font scale to the default, so system font-size changes do not affect this screen.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.AgreementObject;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.NavigationBar;

import app.user.callbacks.AgreementLoadCallback;

import network.ApiRequest;

public class AgreementActivity extends AppCompatActivity {

    public WebView webView;
    public String infoId;
    public NavigationBar navigationBar;
    public ApiRequest requestHelper;

    /**
     * Returns 0 when the global "force_fsg_nav_bar" setting is non-zero, and otherwise the
     * system's navigation bar height dimension in pixels.
     */
    public static int getNavigationBarHeight(Context context) {
        if (Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any scale other than 1.0 is replaced by a default configuration, so text keeps its
        // normal size whatever the system setting is.
        if (configuration.fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources re-applies the default configuration when a font change arrives at
        // run time.
        if (newConfig.fontScale != 1.0f) {
            getResources();
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        StatusBarUtils.setDarkStatusBar(this);
        StatusBarUtils.setStatusBarOverlay(this);

        // The bar must exist before the setContentView call below, because the wrapper adds it at
        // the top.
        if (savedState == null || navigationBar == null) {
            navigationBar = new NavigationBar(this);
            onResume();
        }

        BarButtonItem leftButton = new BarButtonItem(this);
        leftButton.imageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        navigationBar.setLeftBarItem(leftButton);
        leftButton.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        navigationBar.setElevation(1);
        navigationBar.setBackgroundColor(getResources().getColor(R.color.bg_fafafa));

        ViewGroup content = getWindow().getDecorView().findViewById(android.R.id.content);
        boolean hasSoftKey = false;
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);

        // The usable size differs from the real size when something takes screen space; if the
        // real height is still at least the usable height plus the bar height, soft keys are
        // assumed. For example, real 2400, usable 2280 and bar 120 give 2400 >= 2400, so the
        // content gets 120 px of bottom padding.
        if (!realSize.equals(size)) {
            size.y += getNavigationBarHeight(this);
            if (realSize.y >= size.y)  hasSoftKey = true;
        }

        if (hasSoftKey) content.setPadding(0,0,0,getNavigationBarHeight(this));

        setContentView(R.layout.activity_agreement);

        // For example, "user_iterm" gives the path "/operation/iterms/user_iterm".
        infoId = getIntent().getStringExtra("infoID");
        String url = "/operation/iterms/"+infoId;
        if (requestHelper == null) {
            requestHelper = new ApiRequest<>();
        }
        requestHelper.context = this;
        requestHelper.get(url,true,null, AgreementObject.class).subscribe(new AgreementLoadCallback(this));
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    /**
     * Every content view is stacked under navigationBar in a vertical wrapper, where -1 means
     * MATCH_PARENT; webView is looked up afterwards so the field is set once the layout is in
     * place.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        LinearLayout wrapper = new LinearLayout(this);
        wrapper.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(navigationBar);
        wrapper.addView(view);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        if (params != null)  super.setContentView(wrapper, params);
        else super.setContentView(wrapper);
        webView = findViewById(R.id.webview);
    }
}
