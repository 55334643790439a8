package permission;

import java.util.ArrayList;

/** What a {@link PermissionHelper} request reports: all granted or not, and the ones denied. */
public interface PermissionCallback {

    void onPermissionResult(boolean allGranted);

    void onPermissionDeniedResult(ArrayList<String> permissions, boolean neverAsk);
}
