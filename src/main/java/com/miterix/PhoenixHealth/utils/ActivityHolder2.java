/*
 * Holds one static Activity reference that any code may read or overwrite.
 */
package com.miterix.PhoenixHealth.utils;

import android.app.Activity;

public final class ActivityHolder2 {
    public static Activity currentActivity;
}
