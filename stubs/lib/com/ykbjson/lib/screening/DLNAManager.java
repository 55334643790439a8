// Stand-in for the DLNA casting library's com.ykbjson.lib.screening.DLNAManager (not served by any
// registry): init reports the service ready, and a search finds one renderer, this machine
// (RENDERER_NAME), reported to the registered listeners on the main thread.
package com.ykbjson.lib.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.listener.DLNARegistryListener;
import com.ykbjson.lib.screening.listener.DLNAStateCallback;

import java.util.ArrayList;
import java.util.List;

public class DLNAManager {
    public static final String RENDERER_NAME = "Local renderer";
    private static DLNAManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DLNARegistryListener> listeners = new ArrayList<>();
    private final DeviceInfo localRenderer = new DeviceInfo(RENDERER_NAME);
    private boolean ready;

    public static synchronized DLNAManager getInstance() {
        if (instance == null) {
            instance = new DLNAManager();
        }
        return instance;
    }

    public static void setIsDebugMode(boolean debugMode) {
    }

    public void init(Context context, final DLNAStateCallback callback) {
        ready = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ready && callback != null) {
                    callback.onConnected();
                }
            }
        });
    }

    public void registerListener(DLNARegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(DLNARegistryListener listener) {
        listeners.remove(listener);
    }

    /**
     * The search time is ignored, and localRenderer is the only device ever reported. The library
     * searches the network through Cling instead.
     */
    public void startBrowser(int seconds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    return;
                }
                List<DeviceInfo> found = new ArrayList<>();
                found.add(localRenderer);
                for (DLNARegistryListener listener : new ArrayList<>(listeners)) {
                    listener.onDeviceChanged(found);
                }
            }
        });
    }

    public void destroy() {
        ready = false;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
