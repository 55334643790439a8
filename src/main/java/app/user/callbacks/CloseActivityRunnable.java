/*
 * A deferred task that closes the activity held by a LoginSuccessCallback. It sets result code 100
 * with an empty Intent first, so the caller's onActivityResult receives that code.
 */
package app.user.callbacks;

import android.content.Intent;

public final class CloseActivityRunnable implements Runnable {
    public final LoginSuccessCallback host;

    public CloseActivityRunnable(LoginSuccessCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        host.activity.setResult(100, intent);
        host.activity.finish();
    }
}
