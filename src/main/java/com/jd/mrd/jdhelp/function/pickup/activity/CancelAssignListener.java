/*
 * Cancel button of the assign-all dialog on the pickup-operate screen: it dismisses the dialog and
 * submits nothing.
 */
package com.jd.mrd.jdhelp.function.pickup.activity;

import android.content.DialogInterface;

/**
 * 取消全部指派：关掉对话框。
 */
class CancelAssignListener implements DialogInterface.OnClickListener {

	CancelAssignListener(PickupOperateActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
