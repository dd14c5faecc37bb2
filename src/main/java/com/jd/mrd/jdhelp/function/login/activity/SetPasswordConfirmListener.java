/*
 * Confirm button of the set-password back dialog: closes the dialog, then finishes the activity,
 * leaving registration.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 设置密码界面返回提示框的“确定”：中断注册，关闭界面。
 */
class SetPasswordConfirmListener implements DialogInterface.OnClickListener {

	private final SetPasswordActivity activity;

	SetPasswordConfirmListener(SetPasswordActivity activity, Context context) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed while its activity is still alive, before finish().
		dialog.dismiss();
		activity.finish();
	}
}
