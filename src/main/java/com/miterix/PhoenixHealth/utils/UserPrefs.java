/*
 * Reads and writes the signed-in user's profile fields and login flags in the SharedPrefs store,
 * one key per field. The string getters return null when a key was never written.
 */
package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.base.BaseApplication;

public final class UserPrefs {
    public final SharedPrefs prefs = new SharedPrefs(BaseApplication.context);


    public final String getCountryCode() {
        return this.prefs.getString("countryCode", (String) null);
    }

    public final String getHeadPic() {
        return this.prefs.getString("headPic", (String) null);
    }

    public final String getPhone() {
        return this.prefs.getString("phone", (String) null);
    }

    public final String getUserName() {
        return this.prefs.getString("userName", (String) null);
    }

    /**
     * Reads isLogin with SharedPrefs' own default, so a flag that was never set follows that
     * default.
     */
    public final boolean isLogin() {
        return this.prefs.getBoolean("isLogin");
    }

    public final void setHasBindWx(boolean isBind) {
        this.prefs.putBoolean("hasBindWx", isBind);
    }

    public final void setUserName(String userName) {
        this.prefs.putString("userName", userName);
    }
}
