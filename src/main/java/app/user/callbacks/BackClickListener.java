/*
 * Click handler that flips the activity's shared agreed flag and swaps the backButton image
 * between the selected and unselected radio icons to match.
 */
package app.user.callbacks;

import android.view.View;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.user.AccountDestroyActivity;

public final class BackClickListener implements View.OnClickListener {

    public final AccountDestroyActivity activity;

    public BackClickListener(AccountDestroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggles first, then picks the icon from the new value; starting from false, one tap
        // gives true and the selected icon.
        activity.agreed = !activity.agreed;
        if (activity.agreed) {
            activity.backButton.setImageDrawable(activity.getDrawable(R.drawable.icon_radio_selected));
        } else {
            activity.backButton.setImageDrawable(activity.getDrawable(R.drawable.icon_radio_unselected));
        }
    }

}
