/*
 * Shows the length of an EditText's text against a limit of 500 in a TextView, recomputing it on
 * every change and colouring the count red once the length goes past 500, grey otherwise.
 */
package com.miterix.PhoenixHealth.activity.discovery;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

// 显示已输入字数，超过 500 字时变红
public final class CharCountWatcher implements TextWatcher {

    public final TextView countView;
    public final EditText contentInput;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the length from contentInput rather than from s, so the count is right only when
        // this watcher is registered on that same field.
        countView.setText(contentInput.getText().toString().length() + "/500");
        // Exactly 500 characters stays grey, and 501 turns red.
        if (contentInput.getText().toString().length() > 500) {
            countView.setTextColor(Color.RED);
        } else {
            countView.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    public CharCountWatcher(TextView textView, EditText editText) {
        super();
        countView = textView;
        contentInput = editText;
    }

}
