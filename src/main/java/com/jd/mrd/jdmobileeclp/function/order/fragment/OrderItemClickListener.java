/*
 * Opens OrderDetailActivity for the clicked row, passing its order number as the "orderNo" extra.
 * The click position indexes fragment.orders directly, so that list must match the rows shown.
 */
package com.jd.mrd.jdmobileeclp.function.order.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.mrd.jdmobileeclp.function.order.activity.OrderDetailActivity;
import com.jd.mrd.jdmobileeclp.function.order.bean.SalesOrder;

/**
 * 点今日订单列表的一行，打开该订单的详情
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

	private final OrderListTodayFragment fragment;

	OrderItemClickListener(OrderListTodayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ignores out-of-range positions and a detached fragment, which has no activity to build
		// the intent from.
		if (position < 0 || position >= fragment.orders.size() || fragment.getActivity() == null) {
			return;
		}
		SalesOrder order = fragment.orders.get(position);
		Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
		intent.putExtra("orderNo", order.getSoNo());
		fragment.startActivity(intent);
	}
}
