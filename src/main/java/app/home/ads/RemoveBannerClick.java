/*
 * Click handler that removes the given view from its parent layout and clears the shared
 * alert-showing flag, so later prompts are allowed to appear.
 */
package app.home.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.miterix.PhoenixHealth.utils.AlertPrefs;

public final class RemoveBannerClick implements View.OnClickListener {

    public final RelativeLayout layout;
    public final View view;

    public RemoveBannerClick(RelativeLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.layout.removeView(this.view);
        AlertPrefs.setAlertShowing(false);
    }
}
