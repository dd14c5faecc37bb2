/*
 * Pairs one Dispatcher with its orders; the list starts as an empty ArrayList, but setOrderList
 * stores whatever it is given, null included.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个车次（调度单）和它的订单列表；列表初始为空，不为 null
 */
public class DispatcherWithOrdersBean {

	private Dispatcher dispatcher;
	private List<Order> orderList = new ArrayList<Order>();

	public Dispatcher getDispatcher() {
		return dispatcher;
	}

	public void setDispatcher(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	public List<Order> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<Order> orderList) {
		this.orderList = orderList;
	}
}
