/*
 * Wraps a LiveDetailActivity reference so it can serve as the live socket's listener.
 */
package com.miterix.PhoenixHealth.activity.home;

public final class LiveDetailActivityHolder {

    public final LiveDetailActivity activity;

    public LiveDetailActivityHolder(LiveDetailActivity activity) {

        this.activity = activity;
    }
}
