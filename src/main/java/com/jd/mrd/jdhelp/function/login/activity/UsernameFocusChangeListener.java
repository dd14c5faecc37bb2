/*
 * Shows the clear-username icon only while the username field is focused and holds text. Otherwise
 * it is INVISIBLE and keeps its layout space.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.view.View;

/**
 * 用户名输入框获得焦点且有内容时显示清空按钮，失去焦点时隐藏。
 */
class UsernameFocusChangeListener implements View.OnFocusChangeListener {

	private final LoginActivity activity;

	UsernameFocusChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus with an empty field still hides the icon.
		boolean show = hasFocus && activity.usernameEt.getText().length() > 0;
		activity.clearUsernameIv.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}
}
