/*
 * Response callback that casts a successful result to CareModeInfo and takes no other action with
 * it.
 */
package com.miterix.PhoenixHealth.utils;

import com.miterix.PhoenixHealth.bean.CareModeInfo;

import network.ResponseCallback;

public final class CareModeInfoCallback extends ResponseCallback {


    public CareModeInfoCallback() {
    }

    @Override
    public final void onSuccess(Object obj) {
        CareModeInfo careModeInfo = (CareModeInfo) obj;
    }
}
