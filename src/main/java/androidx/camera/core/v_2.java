package androidx.camera.core;

import android.widget.TextView;

// The app's own string-joining helpers, called by this name from the share, ad and count code.
public final class v_2 {

    public static String e(Object first, Object second) {
        return "" + first + second;
    }

    public static String f(Object first, Object second, Object third, Object fourth) {
        return "" + first + second + third + fourth;
    }

    public static String g(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void k(StringBuilder builder, Object first, Object second, TextView textView) {
        builder.append(first);
        builder.append(second);
        textView.setText(builder.toString());
    }
}
