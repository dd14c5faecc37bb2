/*
 * Only button of the password tip dialog.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.DialogInterface;

/**
 * 获取密码提示框的“确定”：关闭提示框。
 */
class PasswordTipDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
