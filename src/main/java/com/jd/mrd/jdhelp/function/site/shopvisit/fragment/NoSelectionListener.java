/*
 * OK button of the notice shown when no plan is selected; it only dismisses the dialog.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.fragment;

import android.content.DialogInterface;

/**
 * 未选中计划的提示：关闭对话框。
 */
class NoSelectionListener implements DialogInterface.OnClickListener {

	private final ShopVisitFragment fragment;

	NoSelectionListener(ShopVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
