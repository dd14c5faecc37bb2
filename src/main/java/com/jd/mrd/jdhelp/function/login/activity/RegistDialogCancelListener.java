/*
 * Cancel button of the registration dialogs.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 注册提示框的取消按钮：关闭提示框，留在当前界面。
 */
class RegistDialogCancelListener implements DialogInterface.OnClickListener {

	/**
	 * None of the arguments are stored; the button only dismisses.
	 */
	RegistDialogCancelListener(RegistActivity activity, String action, Context context) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
