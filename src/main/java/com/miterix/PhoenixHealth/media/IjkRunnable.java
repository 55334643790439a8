/*
 * Runnable that forwards to a static JZMediaIjk callback for the player it holds: kind 0 reports
 * that preparation finished, and any other value reports that playback completed.
 */
package com.miterix.PhoenixHealth.media;

public final class IjkRunnable implements Runnable {
    public final int kind;
    public final JZMediaIjk player;

    public IjkRunnable(JZMediaIjk jzMediaIjk, int i) {
        this.kind = i;
        this.player = jzMediaIjk;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                JZMediaIjk.notifyPrepared(player);
                return;
            default:
                JZMediaIjk.notifyCompletion(player);
                return;
        }
    }
}
