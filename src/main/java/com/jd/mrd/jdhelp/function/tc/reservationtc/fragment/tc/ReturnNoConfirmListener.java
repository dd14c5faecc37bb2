/*
 * Validates a typed return number before looking it up. Blank input, or a number already in the
 * fragment's order list, shows a toast and stops. Otherwise the number is stored on the fragment
 * and queryReturnInfo is called.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodPurchaseOrderBean;

/**
 * 确认输入的退货单号：为空或已添加过时提示，否则按单号查询退货单信息。
 */
class ReturnNoConfirmListener implements DialogInterface.OnClickListener {

	private final ReturnGoodTCProtectPurchaseOrderFragment fragment;
	private final EditText input;

	ReturnNoConfirmListener(ReturnGoodTCProtectPurchaseOrderFragment fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimming first means " R1 " and "R1" count as the same number, both for the empty check
		// and for the duplicate scan.
		String returnNo = input.getText().toString().trim();
		if (TextUtils.isEmpty(returnNo)) {
			Toast.makeText(fragment.getActivity(), "请输入退货单号", Toast.LENGTH_SHORT).show();
			return;
		}
		for (ReturnGoodPurchaseOrderBean order : fragment.orders) {
			if (returnNo.equals(order.getReturnNo())) {
				Toast.makeText(fragment.getActivity(), "该退货单已添加", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		fragment.returnNo = returnNo;
		fragment.queryReturnInfo(returnNo);
	}
}
