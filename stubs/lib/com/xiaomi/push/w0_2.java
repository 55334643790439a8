// Stand-in for the Xiaomi push SDK's bundled utility class com.xiaomi.push.w0_2 (not served by any
// registry): the app calls f to turn dp into pixels and i to log a caught throwable.
package com.xiaomi.push;

import android.content.Context;
import android.util.Log;

public final class w0_2 {

    public static int f(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void i(Throwable throwable) {
        Log.w("w0_2", throwable);
    }
}
