/*
 * Closes the live detail screen on click by finishing the activity.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;

/**
 * 直播详情 - 关闭按钮点击
 */
public final class LiveDetailCloseClickListener implements View.OnClickListener {

    public final LiveDetailActivity activity;

    public LiveDetailCloseClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
