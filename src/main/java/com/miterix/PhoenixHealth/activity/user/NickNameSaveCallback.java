/*
 * On a successful nickname update, shows a success toast and stores the locally trimmed name in
 * the activity's UserPrefs through the listener's activity field. It then closes that activity
 * without reading the response object.
 */
package com.miterix.PhoenixHealth.activity.user;

import com.miterix.PhoenixHealth.utils.ToastUtils;

import network.ResponseCallback;

public final class NickNameSaveCallback extends ResponseCallback {
	public final NickNameClickListener clickListener;
	public final String nickName;

	public NickNameSaveCallback(NickNameClickListener clickListener, String nickName) {
		this.clickListener = clickListener;
		this.nickName = nickName;
	}

	@Override
	public final void onSuccess(Object obj) {
		ToastUtils.show("修改成功");
		clickListener.activity.userInfo.setUserName(nickName);
		clickListener.activity.finish();
	}
}
