/*
 * Click handler on the H5 menu's report item. It shows the report-success toast and hides menuView
 * with GONE.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.MenuH5Activity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

public final class MenuH5HideListener implements View.OnClickListener {
    public final MenuH5Activity activity;

    public MenuH5HideListener(MenuH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ToastUtils.show("举报成功！");
        activity.menuView.setVisibility(View.GONE);
    }
}
