// Stand-in for Huawei Mobile Services' com.huawei.hms.api.HuaweiMobileServicesUtil (not served by
// any registry): the services count as present on a device made by Huawei or Honor.
package com.huawei.hms.api;

import android.content.Context;
import android.os.Build;

public class HuaweiMobileServicesUtil {

    public static int isHuaweiMobileServicesAvailable(Context context) {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)
                ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
