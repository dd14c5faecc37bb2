/*
 * Holds three int totals for a carrier's orders: order count, SKU count and goods quantity. Each
 * counter is 0 until set. It is a plain value object, carried inside
 * BusinessCarrierOrderSummaryDto rather than being a response itself.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

public class CarrierOrderSummaryDto{
	private int totalOrderCount;
	private int totalSkuCount;
	private int totalQuantity;
	public int getTotalOrderCount() {
		return totalOrderCount;
	}
	public void setTotalOrderCount(int totalOrderCount) {
		this.totalOrderCount = totalOrderCount;
	}
	public int getTotalSkuCount() {
		return totalSkuCount;
	}
	public void setTotalSkuCount(int totalSkuCount) {
		this.totalSkuCount = totalSkuCount;
	}
	public int getTotalQuantity() {
		return totalQuantity;
	}
	public void setTotalQuantity(int totalQuantity) {
		this.totalQuantity = totalQuantity;
	}
	
}
