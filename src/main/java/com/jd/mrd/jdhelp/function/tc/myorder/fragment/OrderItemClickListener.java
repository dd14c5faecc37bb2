/*
 * Opens the order detail screen for the tapped bill, with the order type taken from the fragment's
 * arguments.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.mrd.jdhelp.function.tc.myorder.activity.OrderDetailActivity;

import java.io.Serializable;

/**
 * 点运单：打开详情，带上该单（"orderNo"）和单据类型（"orderType"，取自 fragment 参数，默认 0）。
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

	private final MyOrderListFragment fragment;

	OrderItemClickListener(MyOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside bills, such as a footer row past the last bill, are ignored.
		if (position < 0 || position >= fragment.bills.size()) {
			return;
		}
		// Missing arguments and a missing key both give 0.
		int orderType = fragment.getArguments() != null ? fragment.getArguments().getInt("orderType", 0) : 0;
		Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
		// The bill object itself is sent under "orderNo", so it must be Serializable or the cast
		// fails.
		intent.putExtra("orderNo", (Serializable) fragment.bills.get(position));
		intent.putExtra("orderType", orderType);
		fragment.startActivity(intent);
	}
}
