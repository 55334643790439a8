/*
 * Closes the H5 page's menu by setting its view to GONE, which also frees the layout space it
 * took.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.MenuH5Activity;

/**
 * @desc 关闭按钮
 */
public final class MenuH5CloseListener2 implements View.OnClickListener {
    public final MenuH5Activity activity;
    public MenuH5CloseListener2(MenuH5Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.menuView.setVisibility(View.GONE);
    }
};
