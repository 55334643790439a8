/*
 * Handles a tap on the playback notification by bringing the app forward. It reads the activity
 * held in ActivityHolder.activityRef and, if one is still referenced, starts a MAIN/LAUNCHER
 * intent aimed at that activity's class. It does nothing when no reference is set or the
 * referenced activity has been collected.
 */
package com.miterix.PhoenixHealth.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miterix.PhoenixHealth.utils.ActivityHolder;

import java.lang.ref.Reference;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Activity activity;
        // Only the read of the shared reference is guarded by the lock. The activity found is then
        // used outside it.
        synchronized (ActivityHolder.LOCK) {
            Reference reference = ActivityHolder.activityRef;
            activity = null;
            if (reference != null) {
                activity = (Activity) reference.get();
            }
        }
        if (activity == null) {
            return;
        }
        Intent intent2 = new Intent("android.intent.action.MAIN");
        intent2.addCategory("android.intent.category.LAUNCHER");
        intent2.setClass(context, activity.getClass());
        intent2.setFlags(270532608);
        context.startActivity(intent2);
    }
}
