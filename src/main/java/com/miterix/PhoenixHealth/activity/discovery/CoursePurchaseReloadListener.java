/*
 * Confirm callback for a dialog that, like CoursePurchaseRefreshListener, passes its
 * CoursePurchaseActivity to the static finishPurchase when the user confirms.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import app.promo.DialogHelper;

/**
 * 对话框确认回调
 */
public final class CoursePurchaseReloadListener implements DialogHelper.ConfirmCallback {

    public final CoursePurchaseActivity owner;

    public CoursePurchaseReloadListener(CoursePurchaseActivity object) {
        super();
        this.owner = object;
    }

    @Override
    public final void onConfirm() {
        CoursePurchaseActivity.finishPurchase(owner);
    }
}
