package com.miterix.PhoenixHealth.media;

public final class MediaCallbackRunnable implements Runnable {
    public final int arg;
    public final int kind;
    public final Object target;

    public MediaCallbackRunnable(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        int i2 = this.arg;
        Object obj = this.target;
        switch (i) {
            case 0:
                JZMediaExo.onBufferingUpdate.applyBufferProgress((JZMediaExo.onBufferingUpdate) obj, i2);
                return;
            default:
                JZMediaSystemAssertFolder.notifyBufferProgress((JZMediaSystemAssertFolder) obj, i2);
                return;
        }
    }
}
