/*
 * A WebView download listener that ignores every download request, so tapping a file link starts
 * no download here.
 */
package app.home.listeners;

import android.webkit.DownloadListener;

/**
 * @desc DownloadListener响应为空
 */
public final class NoOpDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long length) {

    }
};
