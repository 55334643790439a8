// Stand-in for the Xiaomi push SDK's bundled utility class under the name com.xiaomi.push.DipUtils
// (not served by any registry): dp to pixels, and logging of a caught throwable.
package com.xiaomi.push;

import android.content.Context;

public final class DipUtils {

    public static int dipToPx(Context context, float dp) {
        return w0_2.f(context, dp);
    }

    public static void log(Throwable throwable) {
        w0_2.i(throwable);
    }
}
