/*
 * Confirm button of the assign-all dialog. It closes the dialog first, then calls submitAssignment
 * on the pickup-operate screen.
 */
package com.jd.mrd.jdhelp.function.pickup.activity;

import android.content.DialogInterface;

/**
 * 确认全部指派：提交指派。
 */
class ConfirmAssignListener implements DialogInterface.OnClickListener {

	private final PickupOperateActivity activity;

	ConfirmAssignListener(PickupOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.submitAssignment();
	}
}
