// Stand-in for OkGo's com.lzy.okgo.model.Progress (not served by any registry): how far a download is.
package app.download.model;

public class DownloadProgress {
    /** The part of the file received so far, 0 to 1. */
    public float fraction;
}
