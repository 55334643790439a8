package androidx.appcompat.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

// The app's own small helpers for preferences, one-entry maps and string joins, called by this name.
public final class a_2 {

    public static float a(float right, float left, float divisor, float offset) {
        return (right - left) / divisor + offset;
    }

    public static String e(Object first, Object second) {
        return "" + first + second;
    }

    public static <K, V> HashMap<K, V> i(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static SharedPreferences k(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static boolean m(SharedPreferences preferences, String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
