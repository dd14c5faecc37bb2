/*
 * Order/goods list for the single-order page, drawn by DispatchCarOrderInfoListAdapter; it adds
 * only a public setter for the orders.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;

import java.util.List;

/**
 * 单个订单详情页的订单/商品两级列表，显示方式同车次订单列表；拨号点击交给所在页面。
 */
public class DispatchSingleOrderInfoListAdapter extends DispatchCarOrderInfoListAdapter {

	public DispatchSingleOrderInfoListAdapter(BaseActivity activity, List<Order> orders) {
		super(activity, orders);
	}

	/**
	 * Swaps the shown orders through the parent's setOrders.
	 */
	public void setOrderList(List<Order> orders) {
		setOrders(orders);
	}
}
