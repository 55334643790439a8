/*
 * Closes the WebDisplayActivity on click with finish, without checking the web view's history as
 * WebBackClickListener does.
 */
package app.ui.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;

public final class WebFinishClickListener  implements View.OnClickListener{

    public final WebDisplayActivity activity;

    public WebFinishClickListener(WebDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
