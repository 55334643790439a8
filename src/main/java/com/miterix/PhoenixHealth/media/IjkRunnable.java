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
        int i = this.kind;
        JZMediaIjk jZMediaIjk = this.player;
        switch (i) {
            case 0:
                JZMediaIjk.notifyPrepared(jZMediaIjk);
                return;
            default:
                JZMediaIjk.notifyCompletion(jZMediaIjk);
                return;
        }
    }
}
