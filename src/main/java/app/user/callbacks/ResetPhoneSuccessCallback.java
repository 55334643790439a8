/*
 * Finishes a phone-number change: it shows a toast, saves the new number and the area code into
 * the user's preferences as phone and countryCode, then closes the screen.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.ResetPhoneActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

/**
 * 换绑手机号确定回调
 */
public final class ResetPhoneSuccessCallback extends ResponseCallback {

    private final ResetPhoneActivity activity;
    /**
     * Fixed at construction, whereas area_code is read from the activity only when the success
     * arrives.
     */
    private final String phone;

    public ResetPhoneSuccessCallback(ResetPhoneActivity activity,String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object o) {
        BaseBean baseBean = (BaseBean) o;
        ToastUtils.show("更换手机号成功");
        activity.userInfo.prefs.putString("phone",phone);
        String areaCode = activity.area_code;
        activity.userInfo.prefs.putString("countryCode",areaCode);
        activity.finish();
    }
}
