/*
 * Click listener that opens a given detail activity for one order. It passes the waybill code as
 * orderid and the waybill type as waybillType. Instances are made only through bind, which
 * attaches one to a view inside a list row. onClick uses startActivityForResult or startActivity
 * depending on requestCode.
 */
package com.jd.mrd.jdhelp.function.receipt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;

/**
 * 旧版列表的行点击：列表用 multistage 的适配器，点击打开的是旧版自己的详情页（带运单号 orderid 和运单类型
 * waybillType）。requestCode 不小于 0 时按该请求码等详情页的结果。
 */
public class OrderDetailLink implements View.OnClickListener {

	private final Context context;
	private final Class<?> detailActivity;
	private final OrderDto order;
	private final int requestCode;

	/**
	 * Private, so every instance comes from bind.
	 */
	private OrderDetailLink(Context context, Class<?> detailActivity, OrderDto order, int requestCode) {
		this.context = context;
		this.detailActivity = detailActivity;
		this.order = order;
		this.requestCode = requestCode;
	}

	/**
	 * 行 row 里 targetId 的控件点击时打开 detailActivity；返回 row。
	 */
	public static View bind(View row, int targetId, Class<?> detailActivity, OrderDto order, int requestCode) {
		// Looked up on each bind, so a recycled row gets a new listener for its current order.
		View target = row.findViewById(targetId);
		// If the view id is absent or the order is null, nothing is attached and any earlier
		// listener on the view stays.
		if (target != null && order != null) {
			target.setOnClickListener(new OrderDetailLink(row.getContext(), detailActivity, order, requestCode));
		}
		return row;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, detailActivity);
		intent.putExtra("orderid", order.getWaybillCode());
		intent.putExtra("waybillType", order.getWaybillType());
		// A non-negative code needs the context to be an Activity, or the cast throws. bind takes
		// the context from row.getContext().
		if (requestCode >= 0) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}
}
