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
        int i = this.kind;
        JZMediaSystemAssertFolder jZMediaSystemAssertFolder = this.folder;
        switch (i) {
            case 0:
                JZMediaSystemAssertFolder.notifyPrepared(jZMediaSystemAssertFolder);
                return;
            default:
                JZMediaSystemAssertFolder.notifyCompletion(jZMediaSystemAssertFolder);
                return;
        }
    }
}
