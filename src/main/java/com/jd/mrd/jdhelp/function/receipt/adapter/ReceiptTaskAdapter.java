/*
 * Reuses ReceiptTaskListAdapter rows. Only the right-side view opens the old OrderDetailActivity
 * for the row's order.
 */
package com.jd.mrd.jdhelp.function.receipt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.receipt.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.adapter.ReceiptTaskListAdapter;

import java.util.List;

/**
 * 批量收货列表（旧版）：同 ReceiptTaskListAdapter，点右侧打开旧版的运单详情。
 */
public class ReceiptTaskAdapter extends ReceiptTaskListAdapter {

	public ReceiptTaskAdapter(Context context, List<CarrierReceivedOrderDto> orders) {
		super(context, orders);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Request code -1 opens the detail screen with plain startActivity and expects no result.
		// A missing view or null order leaves the parent's listener.
		return OrderDetailLink.bind(super.getView(position, convertView, parent), R.id.lv_right_click, OrderDetailActivity.class,
				((CarrierReceivedOrderDto) getItem(position)).getOrder(), -1);
	}
}
