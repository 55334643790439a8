/*
 * Runnable that runs one of two static JZMediaSystemAssertFolder callbacks on the instance it
 * holds, picked by kind: 0 reports that preparation finished, and any other value reports that
 * playback completed.
 */
package com.miterix.PhoenixHealth.media;

public final class SystemFolderRunnable implements Runnable {
    public final JZMediaSystemAssertFolder folder;
    public final int kind;

    public SystemFolderRunnable(JZMediaSystemAssertFolder jZMediaSystemAssertFolder, int i) {
        this.kind = i;
        this.folder = jZMediaSystemAssertFolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                JZMediaSystemAssertFolder.notifyPrepared(folder);
                return;
            default:
                JZMediaSystemAssertFolder.notifyCompletion(folder);
                return;
        }
    }
}
