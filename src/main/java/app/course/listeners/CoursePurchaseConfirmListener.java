/*
 * Confirm action for the purchase success dialog. Confirming finishes the purchase on the activity
 * of the handler that created the dialog.
 */
package app.course.listeners;

import app.promo.DialogHelper;
import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;

public final class CoursePurchaseConfirmListener implements DialogHelper.ConfirmCallback {

    public final CoursePurchaseResponseHandler handler;

    public CoursePurchaseConfirmListener(CoursePurchaseResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        // The activity is reached through the handler's field, so this listener depends on that
        // handler.
        CoursePurchaseActivity.finishPurchase(handler.activity);
    }
}
