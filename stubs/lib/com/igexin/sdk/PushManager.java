// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (not served by any registry):
// initialize hands a client id for this install to the app's GTIntentService, and
// deliverTransmitMessage plays the push server's part, handing a payload to the same service.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import standin.ManifestComponents;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
    }

    /**
     * No server is contacted, and the id is handed straight to the service, where the Getui SDK
     * gets it by registering online.
     */
    public void initialize(Context context) {
        deliver(context, new Intent(GTIntentService.ACTION_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_VALUE, getClientid(context)));
    }

    public String getClientid(Context context) {
        return ManifestComponents.installId(context, "getui");
    }

    public void deliverTransmitMessage(Context context, byte[] payload) {
        deliver(context, new Intent(GTIntentService.ACTION_TRANSMIT).putExtra(GTIntentService.EXTRA_VALUE, payload));
    }

    private void deliver(Context context, final Intent intent) {
        final Context appContext = context.getApplicationContext();
        Class<? extends GTIntentService> target = intentService;
        if (target == null) {
            List<Class<? extends GTIntentService>> found = ManifestComponents.find(appContext, GTIntentService.class, false);
            if (found.isEmpty()) {
                return;
            }
            target = found.get(0);
        }
        final Class<? extends GTIntentService> serviceClass = target;
        ManifestComponents.onMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The service is built by reflection, not started by the system, so onCreate
                    // never runs.
                    GTIntentService service = serviceClass.getDeclaredConstructor().newInstance();
                    service.attach(appContext);
                    service.dispatch(appContext, intent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
