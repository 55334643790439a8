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
        int i = this.kind;
        JZMediaAliyun jZMediaAliyun = this.player;
        switch (i) {
            case 0:
                JZMediaAliyun.notifyPrepared(jZMediaAliyun);
                return;
            default:
                JZMediaAliyun.notifyCompletion(jZMediaAliyun);
                return;
        }
    }
}
