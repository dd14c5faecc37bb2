/*
 * Cancel button of the pass-all dialog on the receipt-cancel check screen: dismisses the dialog
 * without submitting.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.content.DialogInterface;

/**
 * 取消全部操作：关掉对话框。
 */
class CancelPassListener implements DialogInterface.OnClickListener {

	CancelPassListener(ReceiptCancelCheckActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
