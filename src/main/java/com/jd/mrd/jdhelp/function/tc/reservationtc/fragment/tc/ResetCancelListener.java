/*
 * Button handler that only dismisses its dialog, leaving the fragment's added return orders and
 * saved flag untouched.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

import android.content.DialogInterface;

/**
 * 关掉对话框，不做处理。
 */
class ResetCancelListener implements DialogInterface.OnClickListener {

	ResetCancelListener(ReturnGoodTCProtectPurchaseOrderFragment fragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
