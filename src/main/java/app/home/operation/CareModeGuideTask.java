/*
 * Shows the care mode guide overlay after the survey is submitted. It reads two flags from the
 * survey provider's preferences, inflates the guide into the activity container, reports the
 * display to the server and wires the open and cancel buttons. SurveyHost schedules it, and it
 * reaches the AgeFilterProvider through that host's owner.
 */
package app.home.operation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.navigation.ui.R;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.bean.CareModeInfo;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.utils.CareModeInfoCallback;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import java.util.HashMap;

import network.ApiRequest;

public final class CareModeGuideTask implements Runnable {
    public final SurveyHost holder;

    public CareModeGuideTask(SurveyHost holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AgeFilterProvider survey = holder.owner.survey;
        SharedPrefs prefs = survey.preferences;
        boolean isOpenCareMode = prefs.getBoolean("old_mode");
        boolean isGuideCareMode = prefs.getBoolean("GUIDE_OPEN_OLDMODE");
        // The care mode tip is shown only once
        if (!isOpenCareMode && !isGuideCareMode) {
            View modeTipView = LayoutInflater.from(survey.getContext()).inflate(com.miterix.PhoenixHealth.R.layout.care_mode_guide, null);
            // The provider's context is cast to MainActivity, so the card must be bound inside
            // that activity or this throws ClassCastException.
            RelativeLayout container = ((MainActivity) survey.getContext()).findViewById(R.id.container);
            container.addView(modeTipView);
            Context context = survey.getContext();
            new UserPrefs();
            HashMap map = new HashMap();
            map.put("showPosition", "position_usersurvey");
            ApiRequest request = new ApiRequest<>();
            request.context = context;
            // Reports that the guide was shown at the survey position; the call is queued and does
            // not hold up showing the view.
            request.post("/care_mode/show", false, map, CareModeInfo.class).enqueue(new CareModeInfoCallback());
            modeTipView.findViewById(com.miterix.PhoenixHealth.R.id.button_open).setOnClickListener(new ModeTipListener(survey, container, modeTipView));
            modeTipView.findViewById(com.miterix.PhoenixHealth.R.id.btn_cancel).setOnClickListener(new DismissViewListener(container, modeTipView));
            // Set right after the guide is shown, so later runs skip it even if neither button is
            // ever tapped.
            prefs.putBoolean("GUIDE_OPEN_OLDMODE", true);
        }
    }

}
