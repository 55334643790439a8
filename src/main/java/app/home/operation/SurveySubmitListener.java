/*
 * Submits the survey card's answers. It does nothing until both gender and age are picked, then
 * posts them with any stored care mode and dark mode ids and leaves the reply to SurveyHost.
 */
package app.home.operation;

import android.view.View;

import com.miterix.PhoenixHealth.bean.UserSurveyObject;
import com.miterix.PhoenixHealth.utils.SharedPrefs;

import java.util.HashMap;

import model.HomeItem;
import network.ApiRequest;

public final class SurveySubmitListener implements View.OnClickListener {
    public final AgeFilterProvider survey;
    public final HomeItem item;

    public SurveySubmitListener(AgeFilterProvider survey, HomeItem item) {
        this.survey = survey;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (survey.selectedGender == null || survey.selectedAge == null) {
            return;
        }
        HashMap params = new HashMap();
        params.put("age", survey.selectedAge);
        params.put("gender", survey.selectedGender);
        SharedPrefs preferences = survey.preferences;
        String careModelId = preferences.getString("user_caremode_cid", null);
        // "cid" and "dId" are added only when stored; missing keys are left out of the request.
        if (careModelId != null) {
            params.put("cid", preferences.getString("user_caremode_cid", null));
        }
        String darkModelId = preferences.getString("user_darkmode_cid", null);
        if (darkModelId != null) {
            params.put("dId", preferences.getString("user_darkmode_cid", null));
        }
        // Created once and reused on later submits, with its context reassigned on each click.
        if (survey.router == null) {
            survey.router = new ApiRequest<>();
        }
        survey.router.context = survey.getContext();
        // Passing this listener gives SurveyHost both the provider and the card's HomeItem, which
        // it must remove.
        survey.router.post("/questionnaire/save", true, params, UserSurveyObject.class).enqueue(new SurveyHost(this));
    }

}
