/*
 * Lets native code bind a socket to the Wi-Fi or cellular network and ask which of those networks
 * exist. registerNICListener must run first. It asks ConnectivityManager for one internet-capable
 * Wi-Fi network and one internet-capable cellular network. The callbacks store whichever network
 * is available in wifiNetwork and cellularNetwork and clear the field on loss.
 * bindSocketToNetworkType and getAvailableNetworkType only read those fields, so before
 * registration or after a loss they see no network. getActiveNetworkType instead classifies the
 * device's current network type string.
 */
package com.renvovan.player.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.ParcelFileDescriptor;

import com.aliyun.utils.DeviceInfoUtils;
import com.renvovan.player.utils.Logger;
import com.renvovan.player.utils.NativeUsed;

public class NICStatusManager {
    private static final String TAG = "NetworkStatus";
    private static ConnectivityManager connectivityManager = null;
    /**
     * Written from ConnectivityManager callback threads and read by native callers, hence
     * volatile; null means no Wi-Fi network is currently held.
     */
    private static volatile Network wifiNetwork = null;
    private static volatile Network cellularNetwork = null;

    private static volatile boolean isListenerRegistered = false;

    private static final Object LOCK = new Object();
    private static Context sAppContext;

    /**
     * Codes shared with native code; 1 and 2 are separate bits, so getAvailableNetworkType can OR
     * them together.
     */
    private static final int NO_NETWORK = 0;
    private static final int NETWORK_CELLULAR = 1;
    private static final int NETWORK_WIFI = 2;

    /**
     * Returns true only when network is non-null and bindSocket succeeds; the do/while(false) lets
     * each failure break out to a single error log carrying its message.
     */
    private static boolean bindSocketToNetwork(int socket, Network network) {
        String errorMessage = "";
        boolean result = false;
        do {
            if (network != null) {
                try {
                    // fromFd wraps a duplicate of the native descriptor, so closing it afterwards
                    // leaves the caller's socket open while the binding, made on the shared
                    // socket, stays in effect.
                    ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromFd(socket);
                    try {
                        network.bindSocket(descriptor.getFileDescriptor());
                    } finally {
                        descriptor.close();
                    }
                    result = true;
                    Logger.i(TAG, "Socket " + socket + " bound to network");
                } catch (Exception e) {
                    errorMessage = "bindSocket failed " + e;
                    break;
                }
            } else {
                errorMessage = "Network is null";
                break;
            }
        } while (false);

        if (!result) {
            Logger.e(TAG, errorMessage);
        }
        return result;
    }

    /**
     * Picks the stored network for type 1 (cellular) or 2 (Wi-Fi); any other value, including 0 or
     * the combined mask 3, returns false without binding, and a type whose network is currently
     * null also ends in false.
     */
    @NativeUsed
    public static boolean bindSocketToNetworkType(int socket, int networkType) {
        Network network = null;
        switch (networkType) {
            case NETWORK_CELLULAR:
                Logger.i(TAG, "cellular is not null");
                Logger.i(TAG, cellularNetwork == null ? "cellular is null" :
                        "cellular is not null");
                network = cellularNetwork;
                break;
            case NETWORK_WIFI:
                Logger.i(TAG, wifiNetwork == null ? "wifi is null" : "wifi is not null");
                network = wifiNetwork;
                break;
            default:
                return false;
        }

        return bindSocketToNetwork(socket, network);
    }

    @NativeUsed
    public static int getActiveNetworkType() {
        String networkType = DeviceInfoUtils.getNetworkType();

        int ret = NO_NETWORK;

        // Exactly "WIFI" gives 2; any other string containing "G" or "Mobile:" gives 1; everything
        // else gives 0.
        if ("WIFI".equals(networkType)) {
            ret = NETWORK_WIFI;
        } else if (networkType.contains("G") || networkType.contains("Mobile:")) {
            ret = NETWORK_CELLULAR;
        }

        return ret;
    }

    /**
     * Builds a bit mask from the stored networks: cellular only gives 1, Wi-Fi only 2, both 1 | 2
     * = 3, neither 0.
     */
    @NativeUsed
    public static int getAvailableNetworkType() {
        int ret = NO_NETWORK;

        ret = cellularNetwork != null ? ret | NETWORK_CELLULAR : ret;
        ret = wifiNetwork != null ? ret | NETWORK_WIFI : ret;

        return ret;
    }

    private static void registerCellularNetworkListener(Context context) {
        try {
            // Fetched once and then reused by the Wi-Fi registration too.
            if (connectivityManager == null) {
                connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            NetworkRequest request =
                    new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build();

            // The callback is never unregistered here, so cellularNetwork keeps following later
            // availability changes.
            connectivityManager.requestNetwork(request,
                    new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            cellularNetwork = network;
                            Logger.i(TAG, "cellular is available");
                        }

                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);

                            cellularNetwork = null;
                        }
                    });
        } catch (Exception e) {
            Logger.e(TAG, "registerWifiNetworkListener failed " + e);
        }
    }

    public static void registerNICListener(Context context) {
        // The application context is stored rather than the caller's, so no Activity is held by
        // this static field; a null context stays null.
        sAppContext = context == null ? context : context.getApplicationContext();

        // Double-checked: the unlocked volatile read skips the lock once registration is done, and
        // the second check under LOCK stops two racing first callers from registering the
        // callbacks twice.
        if (isListenerRegistered) {
            return;
        }

        synchronized (LOCK) {
            if (isListenerRegistered) {
                return;
            }
            registerCellularNetworkListener(sAppContext);
            registerWifiNetworkListener(sAppContext);
            // Set after both attempts, whether they succeeded or only logged an error, so
            // registration runs at most once per process.
            isListenerRegistered = true;
        }
    }

    private static void registerWifiNetworkListener(Context context) {
        try {
            if (connectivityManager == null) {
                connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            NetworkRequest request =
                    new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build();

            connectivityManager.requestNetwork(request,
                    new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            wifiNetwork = network;
                            Logger.i(TAG, "wifi is available");
                        }

                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);

                            wifiNetwork = null;
                        }
                    });
        } catch (Exception e) {
            Logger.e(TAG, "registerWifiNetworkListener failed " + e);
        }
    }
}
