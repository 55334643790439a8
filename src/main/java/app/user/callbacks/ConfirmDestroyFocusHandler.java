/*
 * Success handler for sending a verification code: it shows a toast saying the code was sent and
 * puts the cursor in the activity's code field, ready for the user to enter it.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.ConfirmDestroyActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

public final class ConfirmDestroyFocusHandler extends ResponseCallback {
    public final ConfirmDestroyActivity activity;

    public ConfirmDestroyFocusHandler(ConfirmDestroyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleSuccess(Object response) {
        ToastUtils.show("发送成功,请注意查收");
        activity.codeEdit.requestFocus();
    }
}
