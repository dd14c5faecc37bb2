/*
 * Confirm button of the plan-delete dialog: it dismisses the dialog first, then calls the
 * fragment's removeSelectedPlans.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.fragment;

import android.content.DialogInterface;

/**
 * 删除确认：发送删除所选计划的请求。
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final ShopVisitFragment fragment;

	DeleteConfirmListener(ShopVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed before the removal call, so the dialog is closed even if that call throws.
		dialog.dismiss();
		fragment.removeSelectedPlans();
	}
}
