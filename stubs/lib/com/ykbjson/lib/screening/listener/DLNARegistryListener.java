// Stand-in for the DLNA casting library's DLNARegistryListener (not served by any registry): told
// the list of renderers found.
package com.ykbjson.lib.screening.listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.List;

public abstract class DLNARegistryListener {
    public abstract void onDeviceChanged(List<DeviceInfo> deviceInfoList);
}
