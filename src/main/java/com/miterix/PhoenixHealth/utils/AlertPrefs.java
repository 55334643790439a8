/*
 * Gives static access to the shared "SP" preferences used to track alert state.
 */
package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.base.BaseApplication;

public final class AlertPrefs {

    public static final SharedPrefs prefs = new SharedPrefs(BaseApplication.context);

    /**
     * Returns true when any of AlertShowing, need_firework or need_homepage_ad is set. A missing
     * key counts as false.
     */
    public static boolean isAlertShowing() {
        SharedPrefs prefs = AlertPrefs.prefs;
        return prefs.getBoolean("AlertShowing") || prefs.getBoolean("need_firework") || prefs.getBoolean("need_homepage_ad");
    }

    public static void setAlertShowing(boolean alertShowing) {
        prefs.putBoolean("AlertShowing", alertShowing);
    }
}
