/*
 * Runnable that forwards to a static JZMediaAliyun callback for the player it holds: kind 0
 * reports that preparation finished, and any other value reports that playback completed.
 */
package com.miterix.PhoenixHealth.media;

public final class AliyunRunnable implements Runnable {
    public final int kind;
    public final JZMediaAliyun player;

    public AliyunRunnable(JZMediaAliyun jzMediaAliyun, int i) {
        this.kind = i;
        this.player = jzMediaAliyun;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                JZMediaAliyun.notifyPrepared(player);
                return;
            default:
                JZMediaAliyun.notifyCompletion(player);
                return;
        }
    }
}
