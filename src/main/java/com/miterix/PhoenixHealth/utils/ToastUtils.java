/*
 * Shows short toasts through one Toast created lazily from the application context. Each call
 * replaces its text and shows it again, and CachedToast serves only to hold that shared instance.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.widget.Toast;

import com.miterix.PhoenixHealth.base.BaseApplication;

public final class ToastUtils {
    public static void show(String content) {
        Context context = BaseApplication.context;
        if (CachedToast.toast == null) {
            CachedToast.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }

        CachedToast.toast.setText(content);
        CachedToast.toast.show();
    }

    public static final class CachedToast extends Toast {
        public static Toast toast;

        protected CachedToast() {
            super((Context) null);
        }
    }
}
