/*
 * Cancel button of the code screen's dialogs.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.DialogInterface;

/**
 * 提示框的“取消”：关闭提示框，继续注册。
 */
class MessageCodeDialogCancelListener implements DialogInterface.OnClickListener {

	/**
	 * The activity argument is not kept.
	 */
	MessageCodeDialogCancelListener(InputMessageCodeActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
