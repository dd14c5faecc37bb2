/*
 * Confirm button of the exit confirmation.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.DialogInterface;

/**
 * 退出确认框的“确定”：关闭登录界面，退出应用。
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	private final LoginActivity activity;

	ExitConfirmListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before finish, so it is closed before its activity goes away.
		dialog.dismiss();
		activity.finish();
	}
}
