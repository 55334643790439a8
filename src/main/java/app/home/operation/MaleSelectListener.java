/*
 * Marks the male option in the survey's gender pair. It swaps both buttons' backgrounds and title
 * colors, stores the gender value on the provider, and enables submit once an age is also chosen.
 */
package app.home.operation;

import com.miterix.PhoenixHealth.R;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.miterix.PhoenixHealth.view.Button;

public final class MaleSelectListener implements View.OnClickListener {
    public final AgeFilterProvider survey;
    public final Button maleButton;
    public final Button femaleButton;

    public MaleSelectListener(AgeFilterProvider survey, Button maleButton, Button femaleButton) {
        this.survey = survey;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
    }

    @Override
    public void onClick(View v) {
        Drawable maleSelect = survey.getContext().getResources().getDrawable(R.drawable.home_survey_male_selected);
        maleButton.setBackground(maleSelect);
        Drawable femaleUnSelect = survey.getContext().getResources().getDrawable(R.drawable.home_survey_female_unselected);
        femaleButton.setBackground(femaleUnSelect);
        // Both buttons are restyled on every click, so tapping here after the female option fully
        // reverses FemaleSelectListener's styling.
        maleButton.setTitleColor(Color.WHITE);
        femaleButton.setTitleColor(Color.parseColor("#FFF77380"));
        // This stored value is sent as the "gender" parameter when SurveySubmitListener posts the
        // survey.
        survey.selectedGender = "男";
        // Submitting needs both gender and age
        if (survey.selectedAge != null) {
            survey.button.setEnabled(true);
            survey.button.setBackground(survey.getContext().getResources().getDrawable(R.drawable.home_survey_submit_enabled));
        }
    }
}
