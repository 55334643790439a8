// Stand-in for OkGo's com.lzy.okgo.callback.FileCallback (not served by any registry): where a
// download is written (folder and file name) and what hears of it, on the main thread.
package app.download;

import java.io.File;

import app.download.model.ApiError;
import app.download.model.DownloadProgress;

public abstract class FileDownloadCallback {
    public final String destFileDir;
    public final String destFileName;

    public FileDownloadCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onStart() {
    }

    public void onProgress(DownloadProgress progress) {
    }

    public abstract void onSuccess(ApiError<File> response);

    public void onFailure(ApiError<File> response) {
    }

    public void onFinish() {
    }
}
