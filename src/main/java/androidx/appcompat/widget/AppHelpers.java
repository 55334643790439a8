/*
 * Static one-line wrappers: a span arithmetic, string concatenation, a one-entry mutable HashMap,
 * and pass-throughs for reading SharedPreferences.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

// The app's own small helpers for preferences, one-entry maps and string joins.
public final class AppHelpers {

    /**
     * Divides before adding, so (10 - 4) / 2 + 1 gives 4; a zero divisor gives infinity or NaN, as
     * float division does.
     */
    public static float scaledSpan(float right, float left, float divisor, float offset) {
        return (right - left) / divisor + offset;
    }

    public static String join(Object first, Object second) {
        // The leading empty string makes + concatenate, so a null argument appears as "null".
        return "" + first + second;
    }

    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static boolean getBoolean(SharedPreferences preferences, String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
