// Stand-in for OkGo's com.lzy.okgo.request.base.Request (not served by any registry): a request for
// a URL, tagged with field tag, run by execute(callback). It downloads the answer into the
// callback's file through OkHttp, reporting progress, success or failure and the end on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.download.FileDownloadCallback;
import app.download.model.ApiError;
import app.download.model.DownloadProgress;
import com.lzy.okgo.OkGo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class Request<T> {
    public final String url;
    /** The tag the request is cancelled by. */
    public Object tag;

    public Request(String url) {
        this.url = url;
    }

    public void execute(final FileDownloadCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onStart();
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                fail(exception);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(callback.destFileDir);
                    dir.mkdirs();
                    File file = new File(dir, callback.destFileName);
                    long total = body.contentLength();
                    long received = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            received += count;
                            final DownloadProgress progress = new DownloadProgress();
                            progress.fraction = total > 0 ? (float) received / total : 0F;
                            mainHandler.post(() -> callback.onProgress(progress));
                        }
                    }
                    mainHandler.post(() -> {
                        // Success hands the callback an ApiError built from null, not the
                        // downloaded File that OkGo's file callback receives as its response body.
                        // The file is at destFileDir/destFileName.
                        callback.onSuccess(new ApiError<File>(null));
                        callback.onFinish();
                    });
                } catch (Exception exception) {
                    fail(exception);
                }
            }

            private void fail(Exception exception) {
                mainHandler.post(() -> {
                    callback.onFailure(new ApiError<File>(exception));
                    callback.onFinish();
                });
            }
        });
    }
}
