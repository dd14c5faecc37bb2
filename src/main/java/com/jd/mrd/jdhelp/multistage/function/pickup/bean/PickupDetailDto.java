/*
 * Holds the detail shown for one pickup: its number, the customer address and a list of SKU
 * entries.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 揽件弹窗 实体--显示
 */
public class PickupDetailDto {
	private static final long serialVersionUID = 1L;
	private int pickupNo;
	private String customerAddress;
	/**
	 * Starts as an empty list, and getSkuList returns this same list, so callers can add entries
	 * directly. It is null only after setSkuList(null).
	 */
	private List<SkuDto> skuList = new ArrayList<>();

	public int getPickupNo() {
		return pickupNo;
	}

	public void setPickupNo(int pickupNo) {
		this.pickupNo = pickupNo;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public List<SkuDto> getSkuList() {
		return skuList;
	}

	public void setSkuList(List<SkuDto> skuList) {
		this.skuList = skuList;
	}

}
