/*
 * Hides the activity's backView panel on click. WebShareConfigListener attaches it to the panel's
 * share_bg view.
 */
package app.ui.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;

public final class WebCloseButtonListener implements View.OnClickListener{

    public final WebDisplayActivity activity;

    public WebCloseButtonListener(WebDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backView.setVisibility(View.GONE);
    }

}
