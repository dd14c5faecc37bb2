/*
 * Reuses SendOrderListAdapter rows and points the row root's click at the old OrderDetailActivity
 * for the row's CarrierSentOrderDto order.
 */
package com.jd.mrd.jdhelp.function.send.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.receipt.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.function.receipt.adapter.OrderDetailLink;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierSentOrderDto;
import com.jd.mrd.jdhelp.multistage.function.send.adapter.SendOrderListAdapter;

import java.util.List;

/**
 * 发货列表（旧版）：同 SendOrderListAdapter，行点击打开旧版的运单详情。
 */
public class SendOrderAdapter extends SendOrderListAdapter {

	public SendOrderAdapter(Context context, List<CarrierSentOrderDto> orders, Handler handler) {
		super(context, orders, handler);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Request code -1 opens the detail screen with plain startActivity and expects no result.
		// A null order leaves the parent's click unchanged.
		return OrderDetailLink.bind(super.getView(position, convertView, parent), R.id.lv_send_order_listview_root, OrderDetailActivity.class,
				((CarrierSentOrderDto) getItem(position)).getOrder(), -1);
	}
}
