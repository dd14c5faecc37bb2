package com.jd.mrd.jdhelp.function.login.activity;

import android.view.View;

/**
 * 清空密码输入框。
 */
class ClearPasswordClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	ClearPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.passwordEt.setText("");
	}
}
