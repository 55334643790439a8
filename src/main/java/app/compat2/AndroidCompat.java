/*
 * Exposes the Android SDK level, read once through reflection when the nested SdkVersion class is
 * first initialized.
 */
package app.compat2;

import v4.BasePlatform;

public final class AndroidCompat extends BasePlatform {
    /* ================================================================================ */

    /**
     * 通过反射读取的系统版本
     */
    public static final class SdkVersion {
        /**
         * 系统版本，读取失败或不大于 0 时为 null
         */
        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                // Looking the class up by name means a missing android.os.Build$VERSION throws
                // here and is caught, instead of stopping this class from loading.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                version = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                version = null;
            }
            // The value is fixed once initialization finishes; a field of 0, for example, ends as
            // null just like a failed read.
            sdkInt = version != null && version > 0 ? version : null;
        }
    }

    /* ================================================================================ */
}
