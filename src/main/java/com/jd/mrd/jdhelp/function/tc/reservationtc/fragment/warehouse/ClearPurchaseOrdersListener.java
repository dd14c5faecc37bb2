/*
 * Confirms going back a step in the big-warehouse fragment: dismisses the dialog, empties
 * purchaseOrders, refreshes the adapter if one exists, and presses back only while an activity is
 * attached.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

import android.content.DialogInterface;

/**
 * 确认“上一步”：清空已添加的采购单，返回上一步。
 */
class ClearPurchaseOrdersListener implements DialogInterface.OnClickListener {

	private final BigWarehouseProtectPurchaseOrderFragment fragment;

	ClearPurchaseOrdersListener(BigWarehouseProtectPurchaseOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.purchaseOrders.clear();
		if (fragment.purchaseOrderAdapter != null) {
			fragment.purchaseOrderAdapter.notifyDataSetChanged();
		}
		if (fragment.getActivity() != null) {
			fragment.getActivity().onBackPressed();
		}
	}
}
