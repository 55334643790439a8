/*
 * Drives a survey card where the user picks a gender and one of eight age ranges, then submits.
 * Each bind hands this provider to separate listener objects for the two gender buttons and the
 * submit button. All eight age buttons are routed to this class's own onClick. onClick restyles
 * the age buttons as a single-choice group, records the chosen range in selectedAge, and enables
 * the submit button once selectedGender and selectedAge are both non-null. The fields are public,
 * and ConfirmRestartListener reaches preferences through a ModeTipListener that holds this
 * provider.
 */
package app.home.operation;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import model.HomeItem;
import network.ApiRequest;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.Button;

import java.util.ArrayList;
import java.util.Iterator;

// 年龄段筛选
public final class AgeFilterProvider extends BaseItemProvider implements View.OnClickListener {
    /**
     * One of the eight range labels assigned in onClick, such as "36-40" or "65+"; it stays null
     * until an age button is clicked.
     */
    public String selectedAge;
    public String selectedGender;
    /**
     * The submit button of the card bound most recently, because convert reassigns it on every
     * bind.
     */
    public Button button;

    public ApiRequest router;
    /**
     * The eight age buttons of the last bound card, in the order convert adds them; onClick resets
     * every entry before it highlights the clicked one.
     */
    public final ArrayList<Button> ageButtons = new ArrayList<>();

    /**
     * ConfirmRestartListener stores the "old_mode" flag through this instance.
     */
    public final SharedPrefs preferences = new SharedPrefs(BaseApplication.context);
    public final UserPrefs analytics = new UserPrefs();

    /**
     * The adapter matches the value from getItemViewType against each item's type to pick this
     * provider, then inflates this layout for it.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.card_age_select;
    }

    @Override
    public final int getItemViewType() {
        return 22;
    }

    /**
     * Looks up every button of the card and attaches a listener to each one. This runs on each
     * bind, including when a recycled view is bound again.
     */
    @Override
    public final void convert(@NonNull final BaseViewHolder helper, Object obj) {
        HomeItem item0 = (HomeItem) obj;
        final Button btnMale = (Button) helper.findView(R.id.card_age_male_btn);
        final Button btnFemale = (Button) helper.findView(R.id.card_age_female_btn);
        final Button btnAge1 = (Button) helper.findView(R.id.card_age_overthirtyfine_btn);
        final Button btnAge2 = (Button) helper.findView(R.id.card_age_in36_40_btn);
        final Button btnAge3 = (Button) helper.findView(R.id.card_age_in41_45_btn);
        final Button btnAge4 = (Button) helper.findView(R.id.card_age_in46_50_btn);
        final Button btnAge5 = (Button) helper.findView(R.id.card_age_in51_55_btn);
        final Button btnAge6 = (Button) helper.findView(R.id.card_age_in56_60_btn);
        final Button btnAge7 = (Button) helper.findView(R.id.card_age_in61_65_btn);
        final Button btnAge8 = (Button) helper.findView(R.id.card_age_morethansixtyfive_btn);
        button = (Button) helper.findView(R.id.card_age_submit_btn);

        btnMale.setOnClickListener(new MaleSelectListener(this, btnMale, btnFemale));
        btnFemale.setOnClickListener(new FemaleSelectListener(this, btnMale, btnFemale));
        button.setOnClickListener(new SurveySubmitListener(this, item0));
        btnAge1.setOnClickListener(this);
        btnAge2.setOnClickListener(this);
        btnAge3.setOnClickListener(this);
        btnAge4.setOnClickListener(this);
        btnAge5.setOnClickListener(this);
        btnAge6.setOnClickListener(this);
        btnAge7.setOnClickListener(this);
        btnAge8.setOnClickListener(this);
        // Clearing first keeps the list at exactly this card's eight buttons. Without it, each
        // rebind would append another eight, and onClick would also restyle views that are no
        // longer shown.
        ageButtons.clear();
        ageButtons.add(btnAge1);
        ageButtons.add(btnAge2);
        ageButtons.add(btnAge3);
        ageButtons.add(btnAge4);
        ageButtons.add(btnAge5);
        ageButtons.add(btnAge6);
        ageButtons.add(btnAge7);
        ageButtons.add(btnAge8);
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every age button goes back to the unselected text colour and outlined background, so at
        // most one looks selected after the click.
        Iterator i = this.ageButtons.iterator();
        while (i.hasNext()) {
            Button button0 = (Button) i.next();
            button0.setTitleColor(Color.parseColor("#FF333333"));
            button0.setBackground(getContext().getResources().getDrawable(R.drawable.corners_1dp_white_bg_stroke_cfd1d3));
        }
        // The cast holds because this listener is attached only to the age buttons.
        Button button1 = (Button) view;
        button1.setBackground(getContext().getResources().getDrawable(R.drawable.corners_1dp_cyan_bg));
        button1.setTitleColor(Color.parseColor("#FF00C8DC"));
        // An id outside these eight cases leaves selectedAge as it was.
        switch (view.getId()) {
            case R.id.card_age_overthirtyfine_btn:
                this.selectedAge = "35-";
                break;
            case R.id.card_age_in36_40_btn:
                this.selectedAge = "36-40";
                break;
            case R.id.card_age_in41_45_btn:
                this.selectedAge = "41-45";
                break;
            case R.id.card_age_in46_50_btn:
                this.selectedAge = "46-50";
                break;
            case R.id.card_age_in51_55_btn:
                this.selectedAge = "51-55";
                break;
            case R.id.card_age_in56_60_btn:
                this.selectedAge = "56-60";
                break;
            case R.id.card_age_in61_65_btn:
                this.selectedAge = "61-65";
                break;
            case R.id.card_age_morethansixtyfive_btn:
                this.selectedAge = "65+";
                break;
        }
        // Example: a gender is set, then "41-45" is clicked. Both fields are now non-null, so the
        // submit button is enabled and given the primary background.
        if (this.selectedGender != null && this.selectedAge != null) {
            this.button.setEnabled(true);
            this.button.setBackground(getContext().getResources().getDrawable(R.drawable.corners_1dp_colorprimary_bg));
        }
    }

}
