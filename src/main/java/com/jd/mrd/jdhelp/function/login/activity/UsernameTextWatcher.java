/*
 * Keeps the clear-username icon in step with the username text. After each edit the icon is
 * VISIBLE when the field has at least one character and INVISIBLE when it is empty.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 用户名输入框有内容时显示清空按钮，为空时隐藏。
 */
class UsernameTextWatcher implements TextWatcher {

	private final LoginActivity activity;

	UsernameTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only the state after the edit matters, so the two earlier hooks are empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Unlike the focus listener, this does not check whether the field has focus.
		activity.clearUsernameIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
