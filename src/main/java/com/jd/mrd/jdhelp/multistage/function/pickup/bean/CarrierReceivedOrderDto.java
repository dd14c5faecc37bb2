/*
 * One row of a carrier's received-order list: the order, the carrier it came from, and a UI
 * selection flag. The list adapters flip the flag on click and pass the whole object to their
 * Handler.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

public class CarrierReceivedOrderDto{

	private OrderDto order;
	
	/**
	 * Typed as CarrierRouteStatusDto, a CarrierDto subtype, so code that only needs the carrier
	 * name can read it as a CarrierDto.
	 */
	private CarrierRouteStatusDto previousCarrier;
	
	private boolean isSelect;//选择标记

	public OrderDto getOrder() {
		return order;
	}

	public void setOrder(OrderDto order) {
		this.order = order;
	}

	public CarrierRouteStatusDto getPreviousCarrier() {
		return previousCarrier;
	}

	public void setPreviousCarrier(CarrierRouteStatusDto previousCarrier) {
		this.previousCarrier = previousCarrier;
	}

	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
}
