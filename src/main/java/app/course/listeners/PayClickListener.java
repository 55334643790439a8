/*
 * Starts a purchase when the pay button is tapped. The agreement must be ticked first, and a
 * logged-out user is sent to login. A free course is claimed with a single request. Otherwise the
 * activity's payType chooses a WeChat or Alipay order for the course and its priceCode, and each
 * kind of order has its own callback.
 */
package app.course.listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.AliPayObject;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.WXPayObject;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class PayClickListener implements View.OnClickListener {
    public final CoursePurchaseActivity activity;

    public PayClickListener(CoursePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.agreed) {
            ToastUtils.show("购买前需同意青禾《用户协议》");
        } else {
            if (activity.store.isLogin()) {
                // freeNow is checked before payType, so a free course never creates a paid order.
                if (activity.buyInfo.freeNow) {
                    String url = "/order/get_free_course/" + activity.buyInfo.courseId;
                    activity.getPresenter().request(url, true, null, BaseBean.class).enqueue(new CoursePurchaseResponseHandler(activity));
                } else if (activity.payType.equals("WXPay")) {
                    IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.appContext, null);
                    // This check runs before the order request, so no WeChat order is created when
                    // the app is missing.
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.show("请先安装微信客户端");
                    } else {
                        String url = "/order/create/course/wechat/" + activity.buyInfo.courseId + "/" + activity.buyInfo.priceCode;
                        activity.getPresenter().request(url, true, null, WXPayObject.class).enqueue(new CoursePurchaseWxCallback(activity));
                    }
                } else if (activity.payType.equals("AliPay")) {
                    String url = "/order/create/course/ali/" + activity.buyInfo.courseId + "/" + activity.buyInfo.priceCode;
                    activity.getPresenter().request(url, true, null, AliPayObject.class).enqueue(new CoursePurchaseAliPayCallback(activity));
                }
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }
}
