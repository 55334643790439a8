/*
 * Static holder for a weak reference to an activity, plus a shared lock object.
 */
package com.miterix.PhoenixHealth.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {
    public static final Object LOCK = new Object();
    public static WeakReference<Activity> activityRef;
}
