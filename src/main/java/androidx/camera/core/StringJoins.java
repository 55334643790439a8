/*
 * Concatenation helpers that turn up to four values into one string, either fresh or by appending
 * to a caller's StringBuilder, optionally pushing the result into a TextView.
 */
package androidx.camera.core;

import android.widget.TextView;

// The app's own string-joining helpers, used by the share, ad and count code.
public final class StringJoins {

    public static String join(Object first, Object second) {
        return "" + first + second;
    }

    public static String join(Object first, Object second, Object third, Object fourth) {
        return "" + first + second + third + fourth;
    }

    /**
     * The builder is changed in place, and the returned string includes whatever it already held.
     */
    public static String append(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void appendAndShow(StringBuilder builder, Object first, Object second, TextView textView) {
        builder.append(first);
        builder.append(second);
        textView.setText(builder.toString());
    }
}
