package insets;

import androidx.core.view.WindowInsetsCompat;

/**
 * The window inset types the keyboard callbacks test and read.
 */
public final class InsetsTypeMasks {
    public static final int IME = WindowInsetsCompat.Type.ime();
    public static final int SYSTEM_BARS = WindowInsetsCompat.Type.systemBars();

    private InsetsTypeMasks() {
    }
}
