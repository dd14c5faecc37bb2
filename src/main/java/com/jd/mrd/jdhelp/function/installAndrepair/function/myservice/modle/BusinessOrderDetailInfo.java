/*
 * Reply wrapper that adds one OrderDetailInfo to BusinessBean; toString prints only that nested
 * detail, through its own toString.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;

/**
 * 订单详情数据
 **/

public class BusinessOrderDetailInfo extends  BusinessBean{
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
