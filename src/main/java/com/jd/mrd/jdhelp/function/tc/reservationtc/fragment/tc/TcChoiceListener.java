/*
 * Records the tapped row of a single-choice TC list in the fragment's selectedIndex, where
 * TcDialogConfirmListener later reads and range-checks it.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

import android.content.DialogInterface;

/**
 * TC 单选：记下选中的序号。
 */
class TcChoiceListener implements DialogInterface.OnClickListener {

	private final ReturnGoodTCProtectPurchaseOrderFragment fragment;

	TcChoiceListener(ReturnGoodTCProtectPurchaseOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.selectedIndex = which;
	}
}
