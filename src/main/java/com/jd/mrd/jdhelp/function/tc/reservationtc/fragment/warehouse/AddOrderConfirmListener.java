/*
 * Validates a typed purchase order number for the small-warehouse fragment. Blank input, or a
 * number already in its orders list, shows a toast. Otherwise the number is recorded and
 * queryPoInfo looks it up.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;

/**
 * 确认输入的采购单号：为空或已添加过时提示，否则按单号查询采购单。
 */
class AddOrderConfirmListener implements DialogInterface.OnClickListener {

	private final SmallWarehouseProtectPurchaseOrderFragment fragment;
	private final EditText input;

	AddOrderConfirmListener(SmallWarehouseProtectPurchaseOrderFragment fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String poNo = input.getText().toString().trim();
		if (TextUtils.isEmpty(poNo)) {
			Toast.makeText(fragment.getActivity(), "请输入采购单号", Toast.LENGTH_SHORT).show();
			return;
		}
		// The duplicate scan compares the trimmed input with each order's getPoNo, so "P1" is
		// rejected when an order with "P1" is already listed.
		for (PurchaseOrderBean order : fragment.orders) {
			if (poNo.equals(order.getPoNo())) {
				Toast.makeText(fragment.getActivity(), "该采购单已添加", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// the query's answer is stamped with the fragment's poNo
		fragment.poNo = poNo;
		fragment.queryPoInfo(poNo);
	}
}
