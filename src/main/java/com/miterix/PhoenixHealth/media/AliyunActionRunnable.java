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
        int i = this.kind;
        JZMediaAliyun jZMediaAliyun = this.player;
        switch (i) {
            case 0:
                JZMediaAliyun.notifySeekComplete(jZMediaAliyun);
                return;
            default:
                JZMediaAliyun.releasePlayer(jZMediaAliyun);
                return;
        }
    }
}
