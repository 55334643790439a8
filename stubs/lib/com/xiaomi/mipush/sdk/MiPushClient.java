// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushClient (not served by any
// registry): registerPush hands the "register" command result, with a registration id for this
// install, to the app's PushMessageReceiver subclasses declared in the manifest.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import standin.ManifestComponents;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        final Context appContext = context.getApplicationContext();
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add(getRegId(appContext));
        final Intent intent = new Intent()
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, arguments)
                .putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        final List<Class<? extends PushMessageReceiver>> receivers =
                ManifestComponents.find(appContext, PushMessageReceiver.class, true);
        ManifestComponents.onMainThread(new Runnable() {
            @Override
            public void run() {
                for (Class<? extends PushMessageReceiver> receiverClass : receivers) {
                    try {
                        receiverClass.getDeclaredConstructor().newInstance().onReceive(appContext, intent);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }

    public static String getRegId(Context context) {
        return ManifestComponents.installId(context, "xiaomi");
    }
}
