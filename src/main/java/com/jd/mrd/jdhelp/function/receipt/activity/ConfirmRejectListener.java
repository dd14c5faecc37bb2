/*
 * Confirm button of the reject-all dialog. It closes the dialog, then calls submitCheck with 0,
 * the value this screen uses for reject.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.content.DialogInterface;

/**
 * 确认全部驳回：提交驳回。
 */
class ConfirmRejectListener implements DialogInterface.OnClickListener {

	private final ReceiptCancelCheckActivity activity;

	ConfirmRejectListener(ReceiptCancelCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.submitCheck(0);
	}
}
