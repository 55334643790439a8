/*
 * After a successful phone check, this callback replaces CheckPhoneActivity with
 * ResetPhoneActivity.
 */
package app.user.callbacks;

import android.content.Intent;

import com.miterix.PhoenixHealth.activity.user.CheckPhoneActivity;
import com.miterix.PhoenixHealth.activity.user.ResetPhoneActivity;

import network.ResponseCallback;

public final class ResetPhoneNavigator extends ResponseCallback {
    public final CheckPhoneActivity activity;

    public ResetPhoneNavigator(CheckPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleSuccess(Object response) {
        Intent intent = new Intent(activity, ResetPhoneActivity.class);
        // finish() only marks the activity for closing, so it can still start the next screen, and
        // the check screen leaves the back stack.
        activity.finish();
        activity.startActivity(intent);
    }
}
