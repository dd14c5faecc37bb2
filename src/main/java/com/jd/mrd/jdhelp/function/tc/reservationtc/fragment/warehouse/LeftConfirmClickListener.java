/*
 * Confirms going back in the small-warehouse fragment: dismisses the dialog, empties orders,
 * refreshes the adapter when present, and calls onBackPressed only if the fragment still has an
 * activity.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

import android.content.DialogInterface;

/**
 * 确认“上一步”：清空已添加的采购单，返回上一步。
 */
class LeftConfirmClickListener implements DialogInterface.OnClickListener {

	private final SmallWarehouseProtectPurchaseOrderFragment fragment;

	LeftConfirmClickListener(SmallWarehouseProtectPurchaseOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.orders.clear();
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
		if (fragment.getActivity() != null) {
			fragment.getActivity().onBackPressed();
		}
	}
}
