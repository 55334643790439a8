/*
 * A success callback whose only action is a toast telling the user a phone call is on its way.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

public final class ToastSuccessCallbackB extends ResponseCallback {

    @Override
    public void handleSuccess(Object response) {
        ToastUtils.show("请求成功，请注意接听来电");
    }
}
