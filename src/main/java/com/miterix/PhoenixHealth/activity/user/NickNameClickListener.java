/*
 * Click handler for the nickname save button. It trims the text view's content and rejects an
 * empty result with a toast. Otherwise it posts the name as paraValue to the nickname update
 * endpoint and passes itself and the trimmed name to NickNameSaveCallback.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miterix.PhoenixHealth.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public final class NickNameClickListener implements View.OnClickListener {
	public final ChangeUserNameActivity activity;
	public final TextView textView;

	public NickNameClickListener(ChangeUserNameActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public final void onClick(View v) {
		// Trimming means "  Amy " is sent as "Amy", and input made only of spaces counts as empty.
		String nickName = this.textView.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			ToastUtils.show("昵称不能为空");
		} else {
			Map<String, String> params = new HashMap<>();
			params.put("paraValue", nickName);
			activity.getPresenter()
					.request("/user/update/nick_name", true, params, String.class)
					.subscribe(new NickNameSaveCallback(this, nickName));
		}
	}
}
