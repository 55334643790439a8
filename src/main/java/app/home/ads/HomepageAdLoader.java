/*
 * Runnable that requests the homepage ad list through the activity's presenter and passes the
 * response to HomeAdCallback.
 */
package app.home.ads;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.bean.AdObject;

public final class HomepageAdLoader implements Runnable {

    public final MainActivity activity;

    public HomepageAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int tabIndex = MainActivity.DEFAULT_TAB_INDEX;

        activity.getPresenter().request("/ad/list/homepage", false, null, AdObject.class)
                .execute(new HomeAdCallback(activity));
    }
}
