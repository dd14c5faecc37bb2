/*
 * Binds SelectionHandler to the pickup-task screen's selected and received order lists, its select
 * text and its order list.
 */
package com.jd.mrd.jdhelp.function.pickup.activity;

import com.jd.mrd.jdhelp.R;

/**
 * 揽收任务列表的选择消息（见 SelectionHandler）
 */
class PickUpTaskHandler extends SelectionHandler {

	PickUpTaskHandler(PickUpTaskActivity activity) {
		super(activity, activity.selectedOrders, activity.receivedOrders, R.id.tv_pickup_listview_select, R.id.lview_pickup_orderlist);
	}
}
