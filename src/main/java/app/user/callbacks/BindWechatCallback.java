/*
 * Success handler for binding wx on the account-safety screen: it shows a toast, then updates the
 * row label, the session flag and the list together.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.AccountSafeActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

/**
 * 绑定微信回调
 */
public final class BindWechatCallback extends ResponseCallback {

    private final AccountSafeActivity activity;

    public BindWechatCallback(AccountSafeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        BaseBean bean = (BaseBean)o;
        ToastUtils.show("绑定成功!");
        activity.wxItem.detailInfo = "已经绑定";
        activity.session.setHasBindWx(true);
        // wxItem is edited in place, and this refresh is what makes its row show the new text.
        activity.settingAdapter.notifyDataSetChanged();
    }
}
