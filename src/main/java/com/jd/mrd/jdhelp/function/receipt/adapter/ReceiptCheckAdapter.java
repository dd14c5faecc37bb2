/*
 * Reuses ReceiptCanceListAdapter rows and points the row root's click at the old
 * OrderDetailActivity with the row's RouteDetailDto order.
 */
package com.jd.mrd.jdhelp.function.receipt.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.receipt.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.RouteDetailDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.adapter.ReceiptCanceListAdapter;

import java.util.List;

/**
 * 收货取消确认列表（旧版）：同 ReceiptCanceListAdapter，行点击打开旧版的运单详情。
 */
public class ReceiptCheckAdapter extends ReceiptCanceListAdapter {

	public ReceiptCheckAdapter(Context context, List<RouteDetailDto> routes, Handler handler) {
		super(context, routes, handler);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Request code -1 opens the detail screen with plain startActivity and expects no result.
		// A null order leaves the parent's click unchanged.
		return OrderDetailLink.bind(super.getView(position, convertView, parent), R.id.lv_receipt_cancel_check_listview_root, OrderDetailActivity.class,
				((RouteDetailDto) getItem(position)).getOrder(), -1);
	}
}
