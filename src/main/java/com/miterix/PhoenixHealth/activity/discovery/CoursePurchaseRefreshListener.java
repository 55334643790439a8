/*
 * Confirm callback for a dialog: when the user confirms, it passes the CoursePurchaseActivity it
 * was built with to that activity's static finishPurchase.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import app.promo.DialogHelper;

/**
 * 对话框确认回调
 */
public final class CoursePurchaseRefreshListener implements DialogHelper.ConfirmCallback {

    public final CoursePurchaseActivity owner;

    public CoursePurchaseRefreshListener(CoursePurchaseActivity object) {
        super();
        this.owner = object;
    }

    @Override
    public final void onConfirm() {
        CoursePurchaseActivity.finishPurchase(owner);
    }
}
