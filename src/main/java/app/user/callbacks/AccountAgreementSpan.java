/*
 * Clickable text span for the account-destroy screen. A tap opens the agreement screen, passing
 * "close_account_iterm" under the infoID extra. The span draws its text in the linkText color with
 * no underline.
 */
package app.user.callbacks;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.user.AccountDestroyActivity;
import com.miterix.PhoenixHealth.activity.user.AgreementActivity;

public final class AccountAgreementSpan extends ClickableSpan {
    public final AccountDestroyActivity activity;

    public AccountAgreementSpan(AccountDestroyActivity activity) {
        this.activity = activity;
    }

    public void onClick(@NonNull View view) {
        Intent it = new Intent(activity, AgreementActivity.class);
        it.putExtra("infoID", "close_account_iterm");
        activity.startActivity(it);
    }

    public void updateDrawState(@NonNull TextPaint ds) {
        // Replaces ClickableSpan's default underlined link style; the color is looked up from
        // resources on each draw.
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.linkText));
    }

}
