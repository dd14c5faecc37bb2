/*
 * Registration entry on the login screen.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.Intent;
import android.view.View;

/**
 * “注册”入口：打开注册类型选择界面。
 */
class RegistEntranceClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	RegistEntranceClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The login screen stays open underneath.
		activity.startActivity(new Intent(activity, RegisterTypeChooseActivity.class));
	}
}
