/*
 * Gates the account-deletion flow: a click shows a toast and stops while activity.agreed is false,
 * otherwise it closes this screen and opens ConfirmDestroyActivity.
 */
package app.user.callbacks;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.user.AccountDestroyActivity;
import com.miterix.PhoenixHealth.activity.user.ConfirmDestroyActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

/**
 * 账号注销按钮点击监听
 */
public final class AccountDestroyClickListener implements View.OnClickListener {

    private final AccountDestroyActivity activity;

    public AccountDestroyClickListener(AccountDestroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.agreed){
            ToastUtils.show("注销前需同意《账号注销协议》");
            return;
        }
        Intent intent = new Intent(activity, ConfirmDestroyActivity.class);
        // finish() only schedules the close, so the launch below still works and this screen is
        // not kept behind the confirmation screen.
        activity.finish();
        activity.startActivity(intent);
    }
}
