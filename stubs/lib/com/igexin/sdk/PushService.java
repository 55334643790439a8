// Stand-in for the Getui push SDK's com.igexin.sdk.PushService (not served by any registry): the
// service class the app extends as its push service; the stand-in keeps no connection.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
