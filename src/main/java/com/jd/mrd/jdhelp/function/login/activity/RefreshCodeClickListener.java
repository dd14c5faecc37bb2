/*
 * Marks the stored image code for replacement.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.view.View;

/**
 * “换一张”：把验证码重置为占位值 "0"，下次登录时 SDK 会返回新的图片验证码。
 */
class RefreshCodeClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	RefreshCodeClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing before any image code has been received.
		if (activity.picDataInfo != null) {
			activity.picDataInfo.setAuthCode("0");
		}
	}
}
