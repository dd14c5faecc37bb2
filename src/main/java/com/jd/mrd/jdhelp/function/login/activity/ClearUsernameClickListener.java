package com.jd.mrd.jdhelp.function.login.activity;

import android.view.View;

/**
 * 清空用户名输入框。
 */
class ClearUsernameClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	ClearUsernameClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.usernameEt.setText("");
	}
}
