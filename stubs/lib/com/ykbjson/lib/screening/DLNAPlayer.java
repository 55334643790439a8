// Stand-in for the DLNA casting library's com.ykbjson.lib.screening.DLNAPlayer (not served by any
// registry): connecting to a found renderer succeeds, and start accepts the media address set as
// the data source or fails when there is none.
package com.ykbjson.lib.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;
import com.ykbjson.lib.screening.listener.DLNAControlCallback;
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener;

public class DLNAPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DLNADeviceConnectListener connectListener;
    private DeviceInfo device;
    private MediaInfo dataSource;
    private MediaInfo playing;

    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener listener) {
        connectListener = listener;
    }

    public void connect(final DeviceInfo deviceInfo) {
        device = deviceInfo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connectListener != null) {
                    connectListener.onConnect(deviceInfo, DLNADeviceConnectListener.CONNECT_INFO_CONNECT_SUCCESS);
                }
            }
        });
    }

    public void setDataSource(MediaInfo mediaInfo) {
        dataSource = mediaInfo;
    }

    /** What the connected renderer was told to play, or null. */
    public MediaInfo getPlaying() {
        return playing;
    }

    public void start(final DLNAControlCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (device != null && dataSource != null && dataSource.getUri() != null) {
                    playing = dataSource;
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(null, DLNAControlCallback.ERROR_CODE_BAD_REQUEST, "no media to play");
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        device = null;
        connectListener = null;
    }
}
