/*
 * Reuses PickUpOrderListAdapter rows but points the row root's click at the old
 * OrderDetailActivity with the row's order. Request code 100 makes the hosting activity receive
 * the result.
 */
package com.jd.mrd.jdhelp.function.pickup.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.receipt.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.function.receipt.adapter.OrderDetailLink;
import com.jd.mrd.jdhelp.multistage.function.pickup.adapter.PickUpOrderListAdapter;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;

import java.util.List;

/**
 * 揽收任务列表（旧版）：同 PickUpOrderListAdapter，行点击打开旧版的运单详情（等结果，请求码 100）。
 */
public class PickUpOrderAdapter extends PickUpOrderListAdapter {

	public PickUpOrderAdapter(Context context, List<CarrierReceivedOrderDto> receivedOrders, Handler handler) {
		super(context, receivedOrders, handler);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row context must be an Activity, since code 100 uses startActivityForResult. A
		// missing root view or null order leaves the parent's click unchanged.
		return OrderDetailLink.bind(super.getView(position, convertView, parent), R.id.lv_send_order_listview_root, OrderDetailActivity.class,
				((CarrierReceivedOrderDto) getItem(position)).getOrder(), 100);
	}
}
