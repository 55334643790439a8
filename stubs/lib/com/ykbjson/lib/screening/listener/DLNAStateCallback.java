// Stand-in for the DLNA casting library's DLNAStateCallback (not served by any registry): told when
// the casting service is ready.
package com.ykbjson.lib.screening.listener;

public interface DLNAStateCallback {
    void onConnected();

    void onDisconnected();
}
