/*
 * Makes a run of text clickable on the purchase screen. Tapping it opens the agreement screen with
 * the help-center id, and the text is drawn underlined in the app's primary color.
 */
package app.course.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;
import com.miterix.PhoenixHealth.activity.user.AgreementActivity;

public final class HelpCenterSpan extends ClickableSpan {
    public final CoursePurchaseActivity activity;

    public HelpCenterSpan(CoursePurchaseActivity coursePurchaseActivity) {
        this.activity = coursePurchaseActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        Intent intent = new Intent(activity, (Class<?>) AgreementActivity.class);
        // The id travels under the infoID key. UserAgreementSpan uses the same key with
        // "user_iterm", so both spans share one screen.
        intent.putExtra("infoID", "help_center_Android");
        activity.startActivity(intent);
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        // This span is underlined, unlike UserAgreementSpan, which draws the same color without an
        // underline.
        textPaint.setUnderlineText(true);
        textPaint.setColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }
}
