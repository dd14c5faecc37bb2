package com.jd.mrd.jdhelp.function.pickup.model;

import com.jd.mrd.jdhelp.multistage.function.pickup.bean.SkuDto;
import java.util.ArrayList;
import java.util.List;

/**
 * 取件单详情对象
 * 
 */
public class OrderDetailDto {
	/** 运单单号 */
	private String waybillCode = "";

	/** 客户名称 */
	private String customerName = "";
	/** 客户电话 */
	private String customerTel = "";
	/** 客户地址 */
	private String customerAddress = "";

	/** 原单号 */
	private String oldOrderNo = "";

	/** 商品列表 */
	private List<SkuDto> skus = new ArrayList<SkuDto>();

	/**
	 * @return 客户地址
	 */
	public String getCustomerAddress() {
		return customerAddress;
	}

	/**
	 * @return 客户名称
	 */
	public String getCustomerName() {
		return customerName;
	}

	/**
	 * @return 客户电话
	 */
	public String getCustomerTel() {
		return customerTel;
	}

	/**
	 * @return 原单号
	 */
	public String getOldOrderNo() {
		return oldOrderNo;
	}

	/**
	 * @return 商品列表
	 */
	public List<SkuDto> getSkus() {
		// Returns the backing list itself, so a caller adding items changes this object. It starts
		// empty and is null only if setSkus was given null.
		return skus;
	}

	/**
	 * @return 运单单号
	 */
	public String getWaybillCode() {
		return waybillCode;
	}

	/**
	 * @param customerAddress
	 *            客户地址
	 */
	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	/**
	 * @param customerName
	 *            客户名称
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * @param customerTel
	 *            客户电话
	 */
	public void setCustomerTel(String customerTel) {
		this.customerTel = customerTel;
	}

	/**
	 * @param oldOrderNo
	 *            原单号
	 */
	public void setOldOrderNo(String oldOrderNo) {
		this.oldOrderNo = oldOrderNo;
	}

	/**
	 * @param skus
	 *            商品列表
	 */
	public void setSkus(List<SkuDto> skus) {
		// Keeps the caller's list without copying, so later changes to that list show through
		// getSkus.
		this.skus = skus;
	}

	/**
	 * @param waybillCode
	 *            运单单号
	 */
	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
	}
}
