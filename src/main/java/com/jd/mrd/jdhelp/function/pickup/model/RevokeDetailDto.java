/*
 * Pairs one order, of the OrderDto type from the send model package, with its OrderDetailDto for a
 * revoke detail view; both start null.
 */
package com.jd.mrd.jdhelp.function.pickup.model;

import com.jd.mrd.jdhelp.function.send.model.OrderDto;

/**
 * 撤销详情
 */
public class RevokeDetailDto {
	/** 运单 */
	private OrderDto order;
	/** 运单详细信息 */
	private OrderDetailDto orderDetail;

	public OrderDto getOrder() {
		return order;
	}

	public OrderDetailDto getOrderDetail() {
		return orderDetail;
	}

	public void setOrder(OrderDto order) {
		this.order = order;
	}

	public void setOrderDetail(OrderDetailDto orderDetail) {
		this.orderDetail = orderDetail;
	}
}
