/*
 * Makes a run of text clickable on the purchase screen. Tapping it opens the agreement screen with
 * the user-terms id, and the text is drawn in the app's primary color without an underline.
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

public final class UserAgreementSpan extends ClickableSpan {
    public final CoursePurchaseActivity activity;

    public UserAgreementSpan(CoursePurchaseActivity coursePurchaseActivity) {
        this.activity = coursePurchaseActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        Intent intent = new Intent(activity, (Class<?>) AgreementActivity.class);
        // The id travels under the infoID key. HelpCenterSpan uses the same key with
        // "help_center_Android", so both spans open one screen with different content ids.
        intent.putExtra("infoID", "user_iterm");
        activity.startActivity(intent);
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        // The underline is turned off, unlike HelpCenterSpan; only the color marks this text as a
        // link.
        textPaint.setUnderlineText(false);
        textPaint.setColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }
}
