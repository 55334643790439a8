/*
 * Shows a one-time care-mode guide over the survey screen when run, unless it is blocked. It stops
 * early if "old_mode" or "GUIDE_OPEN_OLDMODE" is set, or if another alert is showing. Otherwise it
 * adds the guide layout to the activity container, sets the shared alert flag, and sends a
 * "/care_mode/show" request. It then attaches listeners to the open and cancel buttons and stores
 * "GUIDE_OPEN_OLDMODE" so later runs return at the first check.
 */
package com.miterix.PhoenixHealth.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import com.miterix.PhoenixHealth.view.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.ui.R;

import app.promo.RemoveViewClickListener;
import app.promo.SurveyResetListener;

import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.bean.CareModeInfo;
import com.miterix.PhoenixHealth.utils.AlertPrefs;
import com.miterix.PhoenixHealth.utils.CareModeInfoCallback;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.UserPrefs;

import java.util.HashMap;

import network.ApiRequest;

public final class CareModeGuideRunnable implements Runnable {
    public final UserSurveyView surveyView;

    public CareModeGuideRunnable(UserSurveyView surveyView) {
        this.surveyView = surveyView;
    }

    @Override
    public final void run() {
        SharedPrefs prefs = surveyView.sharedPrefs;
        if (prefs.getBoolean("old_mode") || prefs.getBoolean("GUIDE_OPEN_OLDMODE") || AlertPrefs.isAlertShowing()) return;
        View guideView = LayoutInflater.from(surveyView.getContext()).inflate(com.miterix.PhoenixHealth.R.layout.care_mode_guide, null);
        // The survey view's context must be a MainActivity, or this cast throws a
        // ClassCastException.
        RelativeLayout relativeLayout = ((MainActivity) surveyView.getContext()).findViewById(R.id.container);
        relativeLayout.addView(guideView);
        // Sets a flag that other code can read through AlertPrefs.isAlertShowing(), the same check
        // that blocks this guide at the top.
        AlertPrefs.setAlertShowing(true);
        Context context = surveyView.getContext();
        new UserPrefs();

        HashMap params = new HashMap<>();
        // Reports where the guide appeared, as the "showPosition" parameter of the request below.
        params.put("showPosition", "position_usersurvey");
        ApiRequest apiRequest = new ApiRequest<CareModeInfo>();
        apiRequest.context = context;
        apiRequest.send("/care_mode/show", false, params, CareModeInfo.class).enqueue(new CareModeInfoCallback());

        ((Button) guideView.findViewById(com.miterix.PhoenixHealth.R.id.button_open)).setOnClickListener(new SurveyResetListener(surveyView, relativeLayout, guideView));
        ((TextView) guideView.findViewById(com.miterix.PhoenixHealth.R.id.btn_cancel)).setOnClickListener(new RemoveViewClickListener(relativeLayout, guideView));
        // This flag is written after the guide is already on screen, so only the first unblocked
        // run shows it.
        prefs.putBoolean("GUIDE_OPEN_OLDMODE", true);
    }
}
