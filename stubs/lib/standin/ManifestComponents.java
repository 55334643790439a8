// Shared by the push stand-ins (Getui, Huawei HMS, Xiaomi push: none is served by a registry): finds
// the app's own service or receiver class that extends an SDK base class, from the app's manifest,
// and runs a delivery on the main thread, as the real SDKs hand results to the app's components.
package standin;

import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class ManifestComponents {

    private ManifestComponents() {
    }

    public static <T> List<Class<? extends T>> find(Context context, Class<T> base, boolean receivers) {
        List<Class<? extends T>> found = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    receivers ? PackageManager.GET_RECEIVERS : PackageManager.GET_SERVICES);
            ComponentInfo[] components = receivers ? info.receivers : info.services;
            if (components == null) {
                return found;
            }
            for (ComponentInfo component : components) {
                try {
                    Class<?> type = Class.forName(component.name, false, context.getClassLoader());
                    if (base.isAssignableFrom(type)) {
                        found.add(type.asSubclass(base));
                    }
                } catch (ClassNotFoundException ignored) {
                    // a component of another library: not ours to deliver to
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no package info: nothing to deliver to
        }
        return found;
    }

    public static void onMainThread(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    /** A stable id for this install, kept in the stand-in's own preferences under the given name. */
    public static String installId(Context context, String name) {
        android.content.SharedPreferences preferences =
                context.getSharedPreferences("push_standin", Context.MODE_PRIVATE);
        String id = preferences.getString(name, null);
        if (id == null) {
            id = name + "-" + java.util.UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(name, id).apply();
        }
        return id;
    }
}
