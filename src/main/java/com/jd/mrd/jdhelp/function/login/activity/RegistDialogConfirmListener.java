/*
 * Confirm button of the registration dialogs.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.DialogInterface;

/**
 * 注册提示框的确定按钮：动作为 "unbind" 时解绑手机号，其他动作只关闭提示框。
 */
class RegistDialogConfirmListener implements DialogInterface.OnClickListener {

	private final RegistActivity activity;
	private final String action;

	RegistDialogConfirmListener(RegistActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Only the exact string "unbind" triggers unbinding; the empty action from showMessage
		// just closes.
		if ("unbind".equals(action)) {
			activity.unbindPhone();
		}
	}
}
