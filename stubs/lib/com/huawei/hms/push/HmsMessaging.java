// Stand-in for Huawei HMS push's com.huawei.hms.push.HmsMessaging (not served by any registry):
// turning automatic initialisation on hands a push token for this install to the app's
// HmsMessageService, as the real service does once the device registers.
package com.huawei.hms.push;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import standin.ManifestComponents;

public class HmsMessaging {
    private final Context context;
    private boolean autoInitEnabled;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
        if (!enabled) {
            return;
        }
        final String token = ManifestComponents.installId(context, "huawei");
        final List<Class<? extends HmsMessageService>> services =
                ManifestComponents.find(context, HmsMessageService.class, false);
        ManifestComponents.onMainThread(new Runnable() {
            @Override
            public void run() {
                for (Class<? extends HmsMessageService> serviceClass : services) {
                    try {
                        HmsMessageService service = serviceClass.getDeclaredConstructor().newInstance();
                        service.attach(context);
                        service.onNewToken(token, new Bundle());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }
}
