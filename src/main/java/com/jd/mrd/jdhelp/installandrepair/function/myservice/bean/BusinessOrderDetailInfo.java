/*
 * Response wrapper holding one OrderDetailInfo next to the BusinessBean base fields; it is null
 * until set, and toString prints only that detail.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class BusinessOrderDetailInfo extends BusinessBean {
	private OrderDetailInfo orderDetail;

	public OrderDetailInfo getOrderDetail() {
		return orderDetail;
	}

	public void setOrderDetail(OrderDetailInfo orderDetail) {
		this.orderDetail = orderDetail;
	}

	@Override
	public String toString() {
		return "BusinessOrderDetailInfo [orderDetail=" + orderDetail + "]";
	}

}
