package app.home.operation;

import com.miterix.PhoenixHealth.R;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.miterix.PhoenixHealth.view.Button;

public final class FemaleSelectListener implements View.OnClickListener {
    public final AgeFilterProvider survey;
    public final Button femaleButton;
    public final Button maleButton;

    public FemaleSelectListener(AgeFilterProvider survey, Button femaleButton, Button maleButton) {
        this.survey = survey;
        this.femaleButton = femaleButton;
        this.maleButton = maleButton;
    }

    @Override
    public void onClick(View v) {
        Drawable femaleSelect = survey.getContext().getResources().getDrawable(R.drawable.home_survey_male_unselected);
        femaleButton.setBackground(femaleSelect);
        Drawable maleUnSelect = survey.getContext().getResources().getDrawable(R.drawable.home_survey_female_selected);
        maleButton.setBackground(maleUnSelect);
        maleButton.setTitleColor(Color.WHITE);
        femaleButton.setTitleColor(Color.parseColor("#FF00C8DC"));
        survey.selectedGender = "女";
        // Submitting needs both gender and age
        if (survey.selectedAge != null) {
            survey.button.setEnabled(true);
            survey.button.setBackground(survey.getContext().getResources().getDrawable(R.drawable.home_survey_submit_enabled));
        }
    }
}
