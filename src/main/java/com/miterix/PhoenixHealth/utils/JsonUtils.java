/*
 * Holds one static Gson instance so that callers share a single converter.
 */
package com.miterix.PhoenixHealth.utils;

import com.google.gson.Gson;

public final class JsonUtils {
    public static final Gson gson = new Gson();
}
