/*
 * Gson type token that captures ArrayList<String>, so a JSON string list parses with its element
 * type intact.
 */
package com.miterix.PhoenixHealth.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTypeToken
        extends TypeToken<ArrayList<String>> {
    final SharedPrefs sharedPrefs;

    public StringListTypeToken(SharedPrefs sharedPrefs) {
        super();
        this.sharedPrefs = sharedPrefs;
    }
}
