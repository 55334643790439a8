/*
 * Runnable that runs one of two static JZMediaAliyun calls on the player it holds, picked by kind:
 * 0 reports that a seek has finished, and any other value releases the player.
 */
package com.miterix.PhoenixHealth.media;

public final class AliyunActionRunnable implements Runnable {
    public final int kind;
    public final JZMediaAliyun player;

    public AliyunActionRunnable(JZMediaAliyun jzMediaAliyun, int i) {
        this.kind = i;
        this.player = jzMediaAliyun;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                JZMediaAliyun.notifySeekComplete(player);
                return;
            default:
                JZMediaAliyun.releasePlayer(player);
                return;
        }
    }
}
