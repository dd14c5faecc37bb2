/*
 * Button handler for the big-warehouse fragment's dialogs that only dismisses the dialog, leaving
 * purchase orders untouched.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

import android.content.DialogInterface;

/**
 * 关掉对话框，不做处理。
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

	CancelDialogListener(BigWarehouseProtectPurchaseOrderFragment fragment) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
