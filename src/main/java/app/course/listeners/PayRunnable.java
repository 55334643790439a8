/*
 * Runs an Alipay payment for an order string, then posts the resulting map to the purchase
 * screen's handler.
 */
package app.course.listeners;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;

import java.util.Map;

public final class PayRunnable implements Runnable {
    public final CoursePurchaseActivity activity;
    public final String orderInfo;

    public PayRunnable(CoursePurchaseActivity coursePurchaseActivity, String str) {
        this.activity = coursePurchaseActivity;
        this.orderInfo = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CoursePurchaseActivity coursePurchaseActivity = this.activity;
        // payV2 blocks until the payment ends, so this runnable belongs off the main thread.
        // Passing true asks the SDK to show its loading view.
        Map<String, String> mapPayV2 = new PayTask(coursePurchaseActivity).payV2(this.orderInfo, true);
        Message message = new Message();
        // what = 1 tags the message as a pay result, and payResultHandler has to check for the
        // same value.
        message.what = 1;
        message.obj = mapPayV2;
        coursePurchaseActivity.payResultHandler.sendMessage(message);
    }
}
