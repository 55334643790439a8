/*
 * Listens for push-SDK command results and uploads the registration token to the server. When a
 * "register" command succeeds with a non-empty first argument, onCommandResult passes that token
 * to refreshedTokenToServer. That method posts the token with source "xiaomi" to
 * /user/save_client_info and caches both values in shared preferences. onCommandResult stores the
 * callback Context before it does anything else, because getApi hands that stored Context to its
 * single reused ApiRequest.
 */
package com.miterix.PhoenixHealth.service;

import android.content.Context;
import android.text.TextUtils;

import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;
import java.util.List;

import app.AppContainer;

import network.ApiRequest;

public class XiaomiMessageReceiver extends PushMessageReceiver {
    private static String TAG = XiaomiMessageReceiver.class.getSimpleName();
    /**
     * Created together with the receiver from the application context, so it does not depend on
     * the Context passed into each callback.
     */
    private SharedPrefs SP = new SharedPrefs(BaseApplication.appContext);
    private ApiRequest api;
    private Context currentContext;

    // 用来向服务器发送token
    private void refreshedTokenToServer(String token) {
        // 此处需将token发送给开发者服务器
        AppContainer.instance.params.get("deviceId");
        // The request body holds the push token as clientId and the fixed source "xiaomi".
        HashMap params = new HashMap();
        params.put("clientId", token);
        params.put("source", "xiaomi");
        // The same two values are also kept locally under user_client_id and user_source, whether
        // or not the request later succeeds.
        this.SP.putString("user_client_id", token);
        this.SP.putString("user_source", "xiaomi");
        getApi().post("/user/save_client_info", false, params, BaseBean.class).execute(new ClientInfoCallback());
    }

    /**
     * Creates the ApiRequest lazily, once per receiver instance, and resets its context on every
     * call, so a request uses the Context stored by the latest onCommandResult.
     */
    public <V> ApiRequest<V> getApi() {
        if (api == null) api = new ApiRequest<V>();

        api.context = currentContext;
        return api;
    }

    /**
     * 接收客户端向服务器发送命令消息后返回的响应
     */
    @Override
    public void onCommandResult(final Context context, MiPushCommandMessage message) {
        currentContext = context;
        // 获取服务器的反馈结果，可以利用 command 和 arguments 的结合来标识发送的消息
        // 和服务端的反馈结果
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // First and second command arguments, or null when the list is missing or too short; for a
        // register command the first one is taken as the token.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String logStr = message.toString();

        if ("register".equals(command)) {
            // An upload happens only with a result code of 0 and a non-empty first argument; any
            // other code, or an empty token, leaves the server untouched.
            if (message.getResultCode() == 0L) {
                if (!TextUtils.isEmpty(cmdArg1)) {
                    // 可以将该token与其他本地缓存的信息绑定在一起传递给服务器
                    refreshedTokenToServer(cmdArg1);
                }
            }
        }
    }

    /**
     * 接收客户端向服务器发送注册命令消息后返回的响应
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        String logStr = message.toString();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if ("register".equals(command)) {
            message.getResultCode();
        }
    }
}
