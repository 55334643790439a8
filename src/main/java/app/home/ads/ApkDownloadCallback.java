/*
 * Drives the main activity's progress dialog through a file download, then hands the saved file to
 * the system package installer. onStart shows the dialog and onProgress moves its bar. onSuccess,
 * onFailure and onFinish each cancel the dialog. The saved folder and file name given at
 * construction are joined to find the downloaded file.
 */
package app.home.ads;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.xiaomi.push.w0_2;

import app.download.FileDownloadCallback;
import app.download.model.ApiError;
import app.download.model.DownloadProgress;

import java.io.File;

public final class ApkDownloadCallback extends FileDownloadCallback {

    public final String savedFolder;
    public final String fileName;
    public final MainActivity activity;

    /**
     * Only the last two string arguments are kept here: destFileName becomes the folder and
     * destFileName1 the file name, while url and destFileDir go to the superclass.
     */
    public ApkDownloadCallback(MainActivity activity, String url, String destFileDir, String destFileName, String destFileName1) {
        super(url, destFileDir);
        this.activity = activity;
        this.savedFolder = destFileName;
        this.fileName = destFileName1;
    }

    @Override
    public final void onProgress(DownloadProgress progress) {
        // The fraction is scaled to a whole percent; for example 0.456 becomes 45.6, which the
        // cast truncates to 45.
        this.activity.progressDialog.setProgress((int) (progress.fraction * 100F));
    }

    @Override
    public final void onFailure(ApiError<File> error) {
        w0_2.i(error.exception);
        int tabIndex = MainActivity.DEFAULT_TAB_INDEX;
        error.exception.getMessage();

        // The user sees only a generic update-error toast, whatever the exception was.
        ToastUtils.show("更新出现错误");
        this.activity.progressDialog.cancel();
    }

    @Override
    public final void onFinish() {
        this.activity.progressDialog.cancel();
    }

    @Override
    public final void onStart() {
        this.activity.progressDialog.show();
    }

    @Override
    public final void onSuccess(ApiError<File> response) {
        String filePath = this.savedFolder + "/" + this.fileName;
        int tabIndex = MainActivity.DEFAULT_TAB_INDEX;

        activity.getClass();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);

        file.getTotalSpace();
        file.getUsableSpace();
        file.getAbsolutePath();

        intent.setFlags(0x10000003);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The file is exposed as a content URI through FileProvider, and the read grant added
        // above lets the installer open it; the authority has to match the provider declared for
        // the app.
        Uri uri = FileProvider.getUriForFile(activity, "com.miterix.PhoenixHealth.fileprovider", file);

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
        activity.progressDialog.cancel();
    }
}
