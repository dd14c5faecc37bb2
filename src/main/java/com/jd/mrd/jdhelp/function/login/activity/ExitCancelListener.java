/*
 * Cancel button of the exit confirmation.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.DialogInterface;

/**
 * 退出确认框的“取消”：关掉对话框。
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

	/**
	 * The activity argument is not kept.
	 */
	ExitCancelListener(LoginActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
