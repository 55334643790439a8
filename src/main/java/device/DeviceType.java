package device;

import android.os.Build;

// Facts about the phone the app runs on.
public final class DeviceType {

    // Xiaomi phones (MIUI): their full-screen gesture setting hides the navigation bar
    public static boolean isFullScreenGestureDevice() {
        return isXiaomi();
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
