/*
 * One entry of a carrier's sent-order list: the order, a UI selection flag, and the next carrier
 * with its route status.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

public class CarrierSentOrderDto {

	private OrderDto order;  //运单
	private boolean isSelect;//选择标记
	/**
	 * Points at the downstream carrier, whereas CarrierReceivedOrderDto records the upstream one.
	 */
	private CarrierRouteStatusDto nextCarrier;
	
	public OrderDto getOrder() {
		return order;
	}
	public void setOrder(OrderDto order) {
		this.order = order;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	public CarrierRouteStatusDto getNextCarrier() {
		return nextCarrier;
	}
	public void setNextCarrier(CarrierRouteStatusDto nextCarrier) {
		this.nextCarrier = nextCarrier;
	}	
}
