/*
 * Confirm button of the pass-all dialog. It closes the dialog, then calls submitCheck with 1, the
 * value this screen uses for pass.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.content.DialogInterface;

/**
 * 确认全部通过：提交通过。
 */
class ConfirmPassListener implements DialogInterface.OnClickListener {

	private final ReceiptCancelCheckActivity activity;

	ConfirmPassListener(ReceiptCancelCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.submitCheck(1);
	}
}
