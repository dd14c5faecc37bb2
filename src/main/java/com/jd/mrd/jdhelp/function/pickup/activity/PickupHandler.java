/*
 * Binds SelectionHandler to the pickup-operate screen's selected and received orders, its select
 * text and its order list.
 */
package com.jd.mrd.jdhelp.function.pickup.activity;

import com.jd.mrd.jdhelp.R;

/**
 * 揽收指派列表的选择消息（见 SelectionHandler）
 */
class PickupHandler extends SelectionHandler {

	PickupHandler(PickupOperateActivity activity) {
		super(activity, activity.selectedOrders, activity.receivedOrders, R.id.tv_listview_select, R.id.lview_pickup_orderlist);
	}
}
