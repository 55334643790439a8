/*
 * Closes an in-page alert. A click removes the target view from its container and records through
 * AlertPrefs that no alert is showing.
 */
package app.promo;

import android.view.View;
import android.widget.RelativeLayout;

import com.miterix.PhoenixHealth.utils.AlertPrefs;

public final class RemoveViewClickListener implements View.OnClickListener {
    public final RelativeLayout container;
    public final View target;

    public RemoveViewClickListener(RelativeLayout container, View target) {
        this.container = container;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        container.removeView(target);
        AlertPrefs.setAlertShowing(false);
    }
}
