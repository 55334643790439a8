/*
 * Marks the female option in the survey's gender pair. It swaps both buttons' backgrounds and
 * title colors, stores the gender value on the provider, and enables submit once an age is also
 * chosen.
 */
package app.home.operation;

import com.miterix.PhoenixHealth.R;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.miterix.PhoenixHealth.view.Button;

public final class FemaleSelectListener implements View.OnClickListener {
    public final AgeFilterProvider survey;
    public final Button maleButton;
    public final Button femaleButton;

    public FemaleSelectListener(AgeFilterProvider survey, Button maleButton, Button femaleButton) {
        this.survey = survey;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
    }

    @Override
    public void onClick(View v) {
        Drawable maleUnSelect = survey.getContext().getResources().getDrawable(R.drawable.home_survey_male_unselected);
        maleButton.setBackground(maleUnSelect);
        Drawable femaleSelect = survey.getContext().getResources().getDrawable(R.drawable.home_survey_female_selected);
        femaleButton.setBackground(femaleSelect);
        // Both buttons are restyled on every click, so tapping here after the male option fully
        // reverses MaleSelectListener's styling.
        femaleButton.setTitleColor(Color.WHITE);
        maleButton.setTitleColor(Color.parseColor("#FF00C8DC"));
        // This stored value is sent as the "gender" parameter when SurveySubmitListener posts the
        // survey.
        survey.selectedGender = "女";
        // Submitting needs both gender and age
        if (survey.selectedAge != null) {
            survey.button.setEnabled(true);
            survey.button.setBackground(survey.getContext().getResources().getDrawable(R.drawable.home_survey_submit_enabled));
        }
    }
}
