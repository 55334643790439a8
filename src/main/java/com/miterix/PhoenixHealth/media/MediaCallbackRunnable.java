/*
 * Runnable that passes the int arg to one of two buffer-progress handlers, picked by kind. 0 casts
 * target to JZMediaExo.onBufferingUpdate and any other value casts it to
 * JZMediaSystemAssertFolder, so a target of the wrong type throws ClassCastException.
 */
package com.miterix.PhoenixHealth.media;

public final class MediaCallbackRunnable implements Runnable {
    public final int arg;
    public final int kind;
    public final Object target;

    /**
     * The second argument becomes arg and the third becomes kind, the reverse of the order the
     * fields are declared in.
     */
    public MediaCallbackRunnable(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                JZMediaExo.onBufferingUpdate.applyBufferProgress((JZMediaExo.onBufferingUpdate) target, arg);
                return;
            default:
                JZMediaSystemAssertFolder.notifyBufferProgress((JZMediaSystemAssertFolder) target, arg);
                return;
        }
    }
}
