/*
 * Starts an Alipay payment from the server's order reply. The trade number is kept on the
 * activity, and the order data is handed to PayRunnable on a new thread.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;
import com.miterix.PhoenixHealth.bean.AliPayObject;

import network.ResponseCallback;

public final class CoursePurchaseAliPayCallback extends ResponseCallback {

    public final CoursePurchaseActivity activity;

    public CoursePurchaseAliPayCallback(CoursePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        AliPayObject aliPayObject = (AliPayObject) object;
        // Stored before the payment thread starts, so it is in place before any payment result can
        // arrive.
        activity.outTradeNo = aliPayObject.outTradeNo;
        Runnable paySugRun = new PayRunnable(activity, aliPayObject.orderData);
        Thread payThread = new Thread(paySugRun);
        payThread.start();
    }
}
