/*
 * Button handler that only dismisses the TC dialog, so neither a chosen TC nor the return order is
 * saved.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

import android.content.DialogInterface;

/**
 * 关掉对话框，不做处理。
 */
class TcDialogCancelListener implements DialogInterface.OnClickListener {

	TcDialogCancelListener(ReturnGoodTCProtectPurchaseOrderFragment fragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
