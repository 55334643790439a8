// Stand-in for Huawei HMS push's com.huawei.hms.push.HmsMessageService (not served by any
// registry): the base of the app's push service; HmsMessaging hands it the push token.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
        onNewToken(token);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void attach(Context base) {
        attachBaseContext(base);
    }
}
