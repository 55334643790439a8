// Stand-in for the DLNA casting library's com.ykbjson.lib.screening.bean.DeviceInfo (not served by
// any registry): one renderer found on the network, by name.
package com.ykbjson.lib.screening.bean;

public class DeviceInfo {
    private final String name;

    public DeviceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "DeviceInfo{name='" + name + "'}";
    }
}
