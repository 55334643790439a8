/*
 * Runnable that runs one of two static JZMediaSystemAssertFolder calls on the instance it holds,
 * picked by kind: 0 reports that a seek finished, and any other value releases the player.
 */
package com.miterix.PhoenixHealth.media;

public final class SystemFolderTaskRunnable implements Runnable {
    public final JZMediaSystemAssertFolder folder;
    public final int kind;

    public SystemFolderTaskRunnable(JZMediaSystemAssertFolder jZMediaSystemAssertFolder, int i) {
        this.kind = i;
        this.folder = jZMediaSystemAssertFolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                JZMediaSystemAssertFolder.notifySeekComplete(folder);
                return;
            default:
                JZMediaSystemAssertFolder.releasePlayer(folder);
                return;
        }
    }
}
