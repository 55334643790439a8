package com.miterix.PhoenixHealth.activity.discovery;

import app.promo.DialogHelper;

/**
 * 对话框确认回调
 */
public final class CoursePurchaseReloadListener implements DialogHelper.ConfirmCallback {

    public final CoursePurchaseActivity.PurchaseReloadHolder owner;

    public CoursePurchaseReloadListener(CoursePurchaseActivity.PurchaseReloadHolder object) {
        super();
        this.owner = object;
    }

    @Override
    public final void onConfirm() {
        CoursePurchaseActivity.finishPurchase(owner.activity);
    }
}
