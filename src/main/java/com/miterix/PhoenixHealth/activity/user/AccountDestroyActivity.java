/*
 * Shows the account-closing screen: an agreement sentence whose bracketed title is a tappable
 * link, a button to go ahead, and a web view for the closing terms. The terms are fetched from
 * "/operation/iterms/close_account_iterm", and the result goes to AccountDestroyCallback along
 * with this activity. Text sizes follow the stored "old_mode" flag.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.AgreementObject;

import app.user.callbacks.AccountAgreementSpan;
import app.user.callbacks.AccountDestroyCallback;
import app.user.callbacks.AccountDestroyClickListener;
import app.user.callbacks.BackClickListener;

public class AccountDestroyActivity extends BaseActivity {
    public WebView webView;
    public boolean agreed = false;
    public ImageButton backButton;
    public TextView agreementText;
    public Button destroyButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_destroy);
    }

    @Override
    public final void initView() {
        navigationBar.setTitle("注销账号");

        webView = findViewById(R.id.webview);
        backButton = findViewById(R.id.agree_button);
        agreementText = findViewById(R.id.agree_text);

        SpannableString string = new SpannableString("我已阅读并同意《账号注销协议》");
        ClickableSpan clickableSpan = new AccountAgreementSpan(this);
        // Offsets 7 to 14 (end exclusive) cover the opening bracket and the agreement title, so
        // only that part of the sentence reacts to taps.
        string.setSpan(clickableSpan, 7, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        agreementText.setText(string);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
        // taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        destroyButton = findViewById(R.id.button_destroy);
        TextView tip = findViewById(R.id.tips);

        // When "old_mode" is set, each of these three views uses a size 2 units larger.
        if (storage.getBoolean("old_mode")) {
            tip.setTextSize(15);
            agreementText.setTextSize(15);
            destroyButton.setTextSize(19);
        } else {
            tip.setTextSize(13);
            agreementText.setTextSize(13);
            destroyButton.setTextSize(17);
        }

        backButton.setOnClickListener(new BackClickListener(this));
        destroyButton.setOnClickListener(new AccountDestroyClickListener(this));

        // The request is sent on every initView, and AccountDestroyCallback handles the response.
        getPresenter().get("/operation/iterms/close_account_iterm", true, null, AgreementObject.class).subscribe(new AccountDestroyCallback(this));



    }
}
