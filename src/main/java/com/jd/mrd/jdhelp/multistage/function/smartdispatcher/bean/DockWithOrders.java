/*
 * Groups orders under one dock number with a selection flag that starts true. The order list
 * starts empty and is returned as is, so adding to it changes this object.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个月台号和停在该月台的订单；isSelect 表示该月台是否被选中（同 Dispatcher，默认选中）
 */
public class DockWithOrders {

	private String dockNo;
	private List<Order> orderList = new ArrayList<Order>();
	private boolean isSelect = true;

	public String getDockNo() {
		return dockNo;
	}

	public void setDockNo(String dockNo) {
		this.dockNo = dockNo;
	}

	public List<Order> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<Order> orderList) {
		this.orderList = orderList;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}
}
