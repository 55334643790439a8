/*
 * Runs after the confirm handler's delay to restart the app into care mode. It reaches the
 * AgeFilterProvider through confirmListener.tipListener.provider, releases every Jzvd video, and
 * starts this package's launch Intent with FLAG_ACTIVITY_CLEAR_TOP. It then calls
 * CareModeSwitcher.switchCareMode with "position_usersurvey" and TRUE.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import cn.jzvd.Jzvd;

import com.miterix.PhoenixHealth.utils.CareModeSwitcher;

public final class RestartAppTask implements Runnable {
    public final ConfirmRestartListener confirmListener;
    /**
     * Package-private so that ConfirmRestartListener can use the same 1500 ms delay.
     */
    static final long delayTime = 1500L;

    public RestartAppTask(ConfirmRestartListener listener) {
        this.confirmListener = listener;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        BaseItemProvider itemProvider = this.confirmListener.tipListener.provider;
        Jzvd.releaseAllVideos();
        // 通过启动 Intent 重新打开应用
        Context context = itemProvider.getContext();
        // getLaunchIntentForPackage returns null for a package without a launcher activity, and
        // addFlags would then throw.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(itemProvider.getContext().getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        itemProvider.getContext().startActivity(launchIntent);

        new CareModeSwitcher(this.confirmListener.tipListener.provider.getContext()).switchCareMode("position_usersurvey", Boolean.TRUE);
    }
}
