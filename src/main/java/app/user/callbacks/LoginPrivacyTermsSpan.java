/*
 * A clickable span for login-screen text: a tap opens AgreementActivity with the Android privacy
 * document id, and the link is drawn without an underline in the user-link colour.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.R;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.activity.user.AgreementActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;

public final class LoginPrivacyTermsSpan extends ClickableSpan {
    public final LoginActivity activity;

    public LoginPrivacyTermsSpan(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull final View widget) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        // The infoID extra tells AgreementActivity which document is being asked for.
        intent.putExtra("infoID", "privacy_iterm_Android");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull final TextPaint ds) {
        // This runs every time the span is drawn, overriding the default underline and link
        // colour.
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.user_link_text));
    }
}
