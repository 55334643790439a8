/*
 * Handles a successful account-cancellation submission: it shows a toast saying the request was
 * filed and is awaiting staff review, then finishes the confirm activity.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.ConfirmDestroyActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

public final class AccountCancelSubmitHandler extends ResponseCallback {
    public final ConfirmDestroyActivity activity;

    public AccountCancelSubmitHandler(ConfirmDestroyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleSuccess(Object response) {
        ToastUtils.show("注销账号申请成功，请等待工作人员审核");
        activity.finish();
    }
}
