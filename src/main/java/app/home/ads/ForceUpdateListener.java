/*
 * Positive-button handler for the update dialog that starts downloading the new package from the
 * version info's URL, using the activity held by the owning callback.
 */
package app.home.ads;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.bean.CheckVersionObject;

public final class ForceUpdateListener implements DialogInterface.OnClickListener {

    public final CheckVersionObject versionInfo;
    public final VersionCheckCallback owner;

    public ForceUpdateListener(VersionCheckCallback owner, CheckVersionObject versionInfo) {
        this.owner = owner;
        this.versionInfo = versionInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        MainActivity.downloadUpdate(owner.activity, versionInfo.url);
    }
}
