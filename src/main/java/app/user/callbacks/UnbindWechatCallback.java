/*
 * Counterpart of BindWechatCallback for unbinding wx: after success it shows a toast, sets the row
 * text to the unbound label, clears the session flag and refreshes the list.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.AccountSafeActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

/**
 * 解除绑定微信回调
 */
public final class UnbindWechatCallback extends ResponseCallback {

    private final AccountSafeActivity activity;

    public UnbindWechatCallback(AccountSafeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        BaseBean bean = (BaseBean)o;
        ToastUtils.show("解除绑定成功!");
        activity.wxItem.detailInfo = "尚未绑定";
        activity.session.setHasBindWx(false);
        // Needed because wxItem was changed in place.
        activity.settingAdapter.notifyDataSetChanged();
    }
}
