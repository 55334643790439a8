/*
 * Dialog button listener with an empty onClick, for buttons that need no action of their own.
 */
package app.home.listeners;

import android.content.DialogInterface;

/**
 * 空操作的弹窗点击监听器 - 点击按钮后什么都不做
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 空操作 - 什么都不做
    }
}
