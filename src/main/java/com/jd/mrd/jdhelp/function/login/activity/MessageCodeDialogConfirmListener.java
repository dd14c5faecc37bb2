/*
 * Confirm button of the code screen's dialogs, where the action string chooses between closing the
 * screen and only closing the dialog.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框的“确定”：动作为 "back" 时中断注册、关闭界面；其他动作只关闭提示框。
 */
class MessageCodeDialogConfirmListener implements DialogInterface.OnClickListener {

	private final InputMessageCodeActivity activity;
	private final String action;

	/**
	 * The context argument is not stored.
	 */
	MessageCodeDialogConfirmListener(InputMessageCodeActivity activity, String action, Context context) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if ("back".equals(action)) {
			// Stops the countdown before finish, since the screen is leaving.
			activity.stopCountdown();
			activity.finish();
		}
	}
}
