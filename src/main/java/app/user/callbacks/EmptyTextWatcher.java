/*
 * TextWatcher whose three callbacks are all empty, so attaching it to a field has no effect on
 * typing or on the text.
 */
package app.user.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空文本输入监听
 */
public final class EmptyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        //Do nothing
    }
}
