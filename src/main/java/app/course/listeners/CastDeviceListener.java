/*
 * Pushes each new DLNA device list into the cast screen activity, storing it on the activity and
 * redrawing the activity's adapter so the device picker shows the current set.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseCastScreenActivity;
import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.listener.DLNARegistryListener;

import java.util.List;

public final class CastDeviceListener extends DLNARegistryListener {
    public final CourseCastScreenActivity activity;

    public CastDeviceListener(CourseCastScreenActivity courseCastScreenActivity) {
        this.activity = courseCastScreenActivity;
    }

    @Override // com.ykbjson.lib.screening.listener.DLNARegistryListener
    public final void onDeviceChanged(List<DeviceInfo> list) {
        // A null list is dropped, so the adapter keeps showing the previous devices.
        if (list == null) {
            return;
        }
        this.activity.devices = list;
        int tag = CourseCastScreenActivity.logTag;
        list.toString();
        this.activity.adapter.setList(this.activity.devices);
        // A full refresh is used because the whole list is swapped, not edited item by item.
        this.activity.adapter.notifyDataSetChanged();
    }
}
