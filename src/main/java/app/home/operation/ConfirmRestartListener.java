/*
 * Confirm handler of the care-mode dialog. It saves "old_mode" as true through the
 * AgeFilterProvider's preferences, shows a loading dialog, and schedules RestartAppTask after
 * RestartAppTask.delayTime milliseconds.
 */
package app.home.operation;

import android.content.DialogInterface;
import android.os.Handler;

import app.promo.DialogHelper;

/**
 * 点击'确定'
 */
public final class ConfirmRestartListener implements DialogInterface.OnClickListener {
    public final ModeTipListener tipListener;

    public ConfirmRestartListener(ModeTipListener listener) {
        this.tipListener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 确定按钮的处理逻辑
        tipListener.provider.preferences.putBoolean("old_mode", true);
        DialogHelper.showLoadingDialog(tipListener.provider.getContext());
        // new Handler() binds to the looper of the calling thread, which for a dialog click is the
        // main thread.
        new Handler().postDelayed(new RestartAppTask(this), RestartAppTask.delayTime);
    }
}
