/*
 * Adapts a RunnableTarget to Runnable: each run call forwards to its execute method.
 */
package com.miterix.PhoenixHealth.utils;

public final class RunnableDelegate implements Runnable {
    public final RunnableTarget target;

    public RunnableDelegate(RunnableTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.execute();
    }
}
