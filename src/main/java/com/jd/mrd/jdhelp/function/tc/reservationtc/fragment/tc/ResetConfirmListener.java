/*
 * Confirms going back a step: clears the fragment's return orders, resets its saved flag,
 * refreshes the adapter if present, and presses back while an activity is attached.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

import android.content.DialogInterface;

/**
 * 确认“上一步”：清空已添加的退货单，返回上一步。
 */
class ResetConfirmListener implements DialogInterface.OnClickListener {

	private final ReturnGoodTCProtectPurchaseOrderFragment fragment;

	ResetConfirmListener(ReturnGoodTCProtectPurchaseOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.orders.clear();
		// With saved false, a later TC confirmation calls saveReturnOrder rather than
		// modifyReturnOrder.
		fragment.saved = false;
		if (fragment.orderAdapter != null) {
			fragment.orderAdapter.notifyDataSetChanged();
		}
		if (fragment.getActivity() != null) {
			fragment.getActivity().onBackPressed();
		}
	}
}
