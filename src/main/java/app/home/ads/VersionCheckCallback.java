/*
 * Compares the server's version with the installed versionName and shows an update dialog when the
 * server's is newer. Both versions must have exactly three dot-separated parts, otherwise no
 * dialog is shown. Type "0" gives an "update now" button and a "later" button; any other type
 * offers only "update now", and since the dialog is not cancelable it cannot be dismissed another
 * way. Both positive buttons start the download through the activity.
 */
package app.home.ads;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.Button;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.bean.CheckVersionObject;

import network.ResponseCallback;

public final class VersionCheckCallback extends ResponseCallback<CheckVersionObject> {

    public final MainActivity activity;

    public VersionCheckCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(CheckVersionObject versionInfo) {

        // The version stays empty if the package lookup fails, and the check below then skips the
        // dialog.
        String version = "";

        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (versionInfo.version != null) {
            if (!version.equals("")) {
                // split takes a regular expression, so the dot is escaped; for example "2.10.0"
                // gives ["2", "10", "0"].
                String[] remoteVersionArray = versionInfo.version.split("\\.");
                String[] localVersionArray = version.split("\\.");

                if (remoteVersionArray.length == 3 && localVersionArray.length == 3) {
                    // The parts are compared as numbers, so 2.10.0 counts as newer than 2.9.5 even
                    // though it sorts lower as text.
                    if (compareVersions(remoteVersionArray, localVersionArray) > 0) {
                        String title = "发现新版本 V" + versionInfo.version;
                        String content;

                        // A missing release note falls back to a generic "a new version is
                        // available" message.
                        if(versionInfo.content != null) {
                            content = versionInfo.content;
                        } else {
                            content = "有新的版本，请更新";
                        }

                        if (versionInfo.type.equals("0")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                            // The negative button has no listener, so tapping it only dismisses
                            // the dialog.
                            builder.setTitle(title).setMessage(content).setCancelable(false)
                                    .setPositiveButton("立即更新", new ForceUpdateListener(this, versionInfo))
                                    .setNegativeButton("下次再说", null);

                            AlertDialog dialog = builder.create();
                            dialog.show();

                            Button confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            confirmButton.setTextColor(Color.parseColor("#333333"));
                            confirmButton.setBackgroundColor(Color.WHITE);

                            Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            cancelButton.setTextColor(Color.parseColor("#999999"));
                            cancelButton.setBackgroundColor(Color.WHITE);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                            builder.setTitle(title).setCancelable(false).setMessage(content)
                                    .setPositiveButton("立即更新", new OptionalUpdateListener(this, versionInfo));

                            AlertDialog dialog = builder.create();
                            dialog.show();

                            Button confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            confirmButton.setTextColor(Color.parseColor("#333333"));
                            confirmButton.setBackgroundColor(Color.WHITE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the three parts in order and returns at the first difference: 1 if a is higher, -1 if
     * lower, 0 when all match. For example, a = [1,4,0] and b = [1,3,9] returns 1 at index 1.
     * Parts are trimmed before parsing, and a part that is not a whole number makes parseInt throw
     * NumberFormatException.
     */
    private static int compareVersions(String[] a, String[] b) {
        for (int i = 0; i < 3; i++) {
            int x = Integer.parseInt(a[i].trim());
            int y = Integer.parseInt(b[i].trim());
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }
}
