/*
 * Wraps the private "SP" SharedPreferences and reuses one editor for every write. Writes are
 * applied asynchronously, except saveSearchList, which commits synchronously.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

public final class SharedPrefs {

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public SharedPrefs(Context context) {
        prefs = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    /**
     * Stores the list as Gson JSON under the key search_list. For example, a list holding the
     * strings a and b is stored as ["a","b"].
     */
    public final void saveSearchList(ArrayList arrayList) {
        Gson gson = new Gson();
        String json = gson.toJson(arrayList);
        editor.putString("search_list", json).commit();
    }

    /**
     * A missing key reads as false.
     */
    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public final String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public final void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public final void remove(String key) {
        editor.remove(key).apply();
    }
}
