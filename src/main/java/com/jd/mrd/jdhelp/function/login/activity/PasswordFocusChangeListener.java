/*
 * Shows or hides the password clear icon as focus changes.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.view.View;

/**
 * 密码输入框获得焦点且有内容时显示清空按钮，失去焦点时隐藏。
 */
class PasswordFocusChangeListener implements View.OnFocusChangeListener {

	private final LoginActivity activity;

	PasswordFocusChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus alone is not enough: an empty field keeps the icon hidden.
		boolean show = hasFocus && activity.passwordEt.getText().length() > 0;
		activity.clearPasswordIv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}
}
