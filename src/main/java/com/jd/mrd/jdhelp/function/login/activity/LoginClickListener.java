/*
 * Login button that delegates to the activity.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.view.View;

/**
 * 登录按钮：校验输入后登录。
 */
class LoginClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The input checks happen inside LoginActivity.login.
		activity.login();
	}
}
