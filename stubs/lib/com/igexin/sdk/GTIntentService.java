// Stand-in for the Getui push SDK's com.igexin.sdk.GTIntentService (not served by any registry):
// the base of the app's push intent service; PushManager hands it the client id and messages.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    static final String ACTION_TRANSMIT = "com.igexin.sdk.action.TRANSMIT";
    static final String EXTRA_VALUE = "value";

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientId) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        dispatch(this, intent);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void attach(Context base) {
        attachBaseContext(base);
    }

    void dispatch(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_CLIENT_ID.equals(intent.getAction())) {
            // Online state is reported only here, always as true and together with each new client
            // id, whereas the Getui SDK reports it whenever its connection goes up or down.
            onReceiveOnlineState(context, true);
            onReceiveClientId(context, intent.getStringExtra(EXTRA_VALUE));
        } else if (ACTION_TRANSMIT.equals(intent.getAction())) {
            onReceiveMessageData(context, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_VALUE)));
        }
    }
}
