/*
 * Holds seven int counters for a carrier's receiving summary: totals for waybills, SKU items and
 * goods, a received counterpart for each of those three, and the count of upstream carriers. Every
 * counter is 0 until its setter runs, so an unset field reads as zero rather than null. The class
 * does no arithmetic, so any pending figure such as total minus received has to be worked out by
 * the caller; for example, 10 total and 7 received waybills leave 3.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

public class CarrierReceiveSummaryDto {
	private int totalOrderCount;//合计运单数
	private int totalSkuCount;//合计品项
	private int parentCarrierCount;//合计上家
	private int receivedOrderCount;//已收运单数
	private int receivedSkuCount;//已收品项
	private int totalQuantity;	//合计商品数
	private int receivedQuantity;//已收商品数
	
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
	public int getParentCarrierCount() {
		return parentCarrierCount;
	}
	public void setParentCarrierCount(int parentCarrierCount) {
		this.parentCarrierCount = parentCarrierCount;
	}
	public int getReceivedOrderCount() {
		return receivedOrderCount;
	}
	public void setReceivedOrderCount(int receivedOrderCount) {
		this.receivedOrderCount = receivedOrderCount;
	}
	public int getReceivedSkuCount() {
		return receivedSkuCount;
	}
	public void setReceivedSkuCount(int receivedSkuCount) {
		this.receivedSkuCount = receivedSkuCount;
	}
	public int getTotalQuantity() {
		return totalQuantity;
	}
	public void setTotalQuantity(int totalQuantity) {
		this.totalQuantity = totalQuantity;
	}
	public int getReceivedQuantity() {
		return receivedQuantity;
	}
	public void setReceivedQuantity(int receivedQuantity) {
		this.receivedQuantity = receivedQuantity;
	}	
}
