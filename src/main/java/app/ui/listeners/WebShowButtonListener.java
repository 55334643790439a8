/*
 * Shows the activity's backView share panel on click. WebShareConfigListener attaches it to
 * backItem, whose visibility depends on the loaded configuration.
 */
package app.ui.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;

public final class WebShowButtonListener implements View.OnClickListener{

    public final WebDisplayActivity activity;

    public WebShowButtonListener(WebDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backView.setVisibility(View.VISIBLE);
    }

}
