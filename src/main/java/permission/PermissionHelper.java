/*
 * request() first splits the collected names using isGranted. If none is missing, the callback
 * gets true at once. If the context is not a FragmentActivity, the missing names are reported as
 * denied without asking. Otherwise a RequestFragment is added, which asks in onAttach, re-checks
 * in onRequestPermissionsResult, reports once and removes itself. isGranted and openSettings are
 * static and can be used without a helper.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: collect them with addPermission/permission, then request with a
 * callback. Granted ones are reported at once; the others are asked through a headless fragment
 * whose result reaches the callback. MANAGE_EXTERNAL_STORAGE counts as granted when the app is the
 * storage manager (or below Android 11).
 */
public final class PermissionHelper {
    public final Context context;
    /**
     * Names keep the order they were added in; a duplicate is added again and checked twice.
     */
    public final ArrayList<String> permissions = new ArrayList<>();

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * PermissionHelper(ctx).addPermission(a).permission(b).request(cb).
     */
    public PermissionHelper addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public PermissionHelper permission(String permission) {
        return addPermission(permission);
    }

    public void request(PermissionCallback callback) {
        // Only names that are not yet granted go on to the system request, so asking again for
        // granted ones shows no dialog.
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        // An empty permission list also ends here and reports true.
        if (denied.isEmpty()) {
            callback.onPermissionResult(true);
            return;
        }
        // Without a FragmentActivity there is no fragment manager to host the request, so the
        // missing names are reported as denied with neverAsk false.
        if (!(context instanceof FragmentActivity)) {
            callback.onPermissionDeniedResult(denied, false);
            return;
        }
        // The fields are set before the add transaction because onAttach reads requested as soon
        // as the fragment attaches.
        RequestFragment fragment = new RequestFragment();
        fragment.requested = denied;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "PermissionHelper").commitAllowingStateLoss();
    }

    /**
     * Returns true only if every name passes, and a call with no names returns true.
     * MANAGE_EXTERNAL_STORAGE is checked with Environment.isExternalStorageManager on API 30 and
     * up rather than checkSelfPermission; below API 30 it always passes.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                    return false;
                }
            } else if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings, where the denied permissions can be granted. */
    public static void openSettings(Context context, List<String> permissions) {
        // The permissions argument is not read; the page opened is the app's own details page,
        // addressed as "package:" plus the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        // A context that is not an Activity has no task of its own to start into, so
        // FLAG_ACTIVITY_NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static final class RequestFragment extends Fragment {
        public ArrayList<String> requested;
        public PermissionCallback callback;

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            // Public fields are not saved, so a fragment the system recreates has requested null
            // and asks nothing. The request code is always 1.
            if (requested != null) {
                requestPermissions(requested.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ArrayList<String> denied = new ArrayList<>();
            boolean neverAsk = false;
            // A name counts as denied only if its result is not granted and isGranted still says
            // no. For example, results [GRANTED, DENIED] for [CAMERA, STORAGE] give denied =
            // [STORAGE]. neverAsk becomes true if any denied name has no rationale to show.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !isGranted(requireContext(), permissions[i])) {
                    denied.add(permissions[i]);
                    neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[i]);
                }
            }
            // An empty result array carries no per-name answers, so each requested name is
            // re-checked instead; neverAsk stays false in that case.
            if (permissions.length == 0 && requested != null) {
                for (String permission : requested) {
                    if (!isGranted(requireContext(), permission)) {
                        denied.add(permission);
                    }
                }
            }
            // A recreated fragment has no callback, so its result is dropped, but the fragment is
            // still removed below.
            if (callback != null) {
                if (denied.isEmpty()) {
                    callback.onPermissionResult(true);
                } else {
                    callback.onPermissionDeniedResult(denied, neverAsk);
                }
            }
            // Removing itself stops extra fragments from piling up under the shared
            // "PermissionHelper" tag; allowing state loss lets the commit go through even if the
            // host state has already been saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
