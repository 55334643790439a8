/*
 * Flips the purchase screen's shared agreed flag on each click and shows the matching checked or
 * unchecked image on the activity's closeButton, so the flag and the image always agree.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.R;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;

public final class AgreementToggleListener implements View.OnClickListener {
    public final CoursePurchaseActivity activity;

    public AgreementToggleListener(CoursePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // PayClickListener reads this flag before creating any order, and a false value stops the
        // payment with a toast.
        activity.agreed = !activity.agreed;
        if (activity.agreed) {
            activity.closeButton.setImageDrawable(activity.getDrawable(R.drawable.course_check_on));
        } else {
            activity.closeButton.setImageDrawable(activity.getDrawable(R.drawable.course_check_off));
        }
    }
}
