/*
 * Handles a successful course purchase reply by showing a confirm dialog. Confirming that dialog
 * calls finishPurchase through CoursePurchaseConfirmListener.
 */
package app.course.listeners;

import app.promo.DialogHelper;
import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import network.ResponseCallback;

public final class CoursePurchaseResponseHandler extends ResponseCallback {

    public final CoursePurchaseActivity activity;

    public CoursePurchaseResponseHandler(CoursePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        final BaseBean bean = (BaseBean) o;
        // The callback keeps this handler so that the dialog's confirm can reach the purchase
        // activity.
        final DialogHelper.ConfirmCallback callback = new CoursePurchaseConfirmListener(this);
        DialogHelper.showConfirmDialog(activity, "领取成功", callback);
    }
}
