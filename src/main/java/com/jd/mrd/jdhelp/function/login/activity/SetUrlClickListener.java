/*
 * Opens the gateway URL settings screen (SetWGUrlActivity) from the login screen with a plain
 * explicit intent, expecting no result back.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.SetWGUrlActivity;

/**
 * “设置网关”：打开网关地址设置界面。
 */
class SetUrlClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	SetUrlClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SetWGUrlActivity.class));
	}
}
