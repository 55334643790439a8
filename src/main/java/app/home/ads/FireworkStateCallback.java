/*
 * Reads the server's animation state and records in prefs whether a firework animation is needed.
 * When it is, the page path is stored on the activity and FireworkRunnable is scheduled two
 * seconds later.
 */
package app.home.ads;

import android.os.Handler;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.bean.AnimationStateObject;

import network.ResponseCallback;

public final class FireworkStateCallback extends ResponseCallback<AnimationStateObject> {

    public FireworkStateCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void onSuccess(AnimationStateObject response) {
        String isOpen = response.isOpen;

        // Only the exact string "1" with a non-empty path turns the animation on; null, any other
        // value or an empty path falls through to storing false.
        if (isOpen != null && isOpen.equals("1")) {
            String pagePath = response.pagePath;

            if (pagePath != null && !pagePath.equals("")) {
                activity.prefs.putBoolean("need_firework", true);
                activity.playUrl = response.pagePath;
                new Handler().postDelayed(new FireworkRunnable(this), 2000L);
                return;
            }
        }

        activity.prefs.putBoolean("need_firework", false);
    }
}
