/*
 * Holds one pickup's detail: the customer address, a numeric pickup number and the list of SKUs to
 * collect. The list starts empty, while the address starts null.
 */
package com.jd.mrd.jdhelp.function.pickup.model;

import com.jd.mrd.jdhelp.multistage.function.pickup.bean.SkuDto;
import java.util.ArrayList;
import java.util.List;

/**
 * 取件单详情结构对象
 * 
 */
public class PickupDetailDto {

	private static final long serialVersionUID = 1L;

	/** 客户地址 */
	private String customerAddress;

	/** 取件单号 */
	private int pickupNo;

	/** 取件商品列表 */
	private List<SkuDto> skuList = new ArrayList<SkuDto>();

	/**
	 * @return 客户地址
	 */
	public String getCustomerAddress() {
		return customerAddress;
	}

	/**
	 * @return 取件单号
	 */
	public int getPickupNo() {
		return pickupNo;
	}

	/**
	 * @return 取件商品列表
	 */
	public List<SkuDto> getSkuList() {
		// Returns the stored list itself, so adding to it changes this object.
		return skuList;
	}

	/**
	 * @param customerAddress
	 *            客户地址
	 */
	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	/**
	 * @param pickupNo
	 *            取件单号
	 */
	public void setPickupNo(int pickupNo) {
		this.pickupNo = pickupNo;
	}

	/**
	 * @param skuList
	 *            取件商品列表
	 */
	public void setSkuList(List<SkuDto> skuList) {
		// Stores the given reference; passing null replaces the initial empty list, and later
		// getSkuList calls then return null.
		this.skuList = skuList;
	}
}
