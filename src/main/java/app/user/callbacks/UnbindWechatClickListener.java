/*
 * Dialog button handler that posts to "/user/unbind/wx" and passes the BaseBean result to
 * UnbindWechatCallback; the button index i is ignored, so any button it is set on triggers the
 * unbind.
 */
package app.user.callbacks;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.activity.user.AccountSafeActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

/**
 * 解除绑定微信确认对话框点击回调
 */
public final class UnbindWechatClickListener implements DialogInterface.OnClickListener {

    private final AccountSafeActivity activity;

    public UnbindWechatClickListener(AccountSafeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.getPresenter().post("/user/unbind/wx", true, null, BaseBean.class).subscribe(new UnbindWechatCallback(activity));
    }
}
