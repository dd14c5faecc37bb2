/*
 * Serializable holder for one SKU of an order. B2BHalfDetailPartListAdapter uses codeType to pick
 * the identifying code: 1 labels the row as an SN code and uses snCode as the key for saved
 * receipt data, and 2 labels it a 69 code and uses skuCode.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean;

import java.io.Serializable;

public class SkuDto implements Serializable{

	private String skuCode;//商品编码
	private String snCode;//SN码
	/**
	 * A primitive int that defaults to 0, which matches neither 1 nor 2, so such a SKU gets no
	 * type label and no saved counts.
	 */
	private int codeType;
	private String goodName;
	/**
	 * May be null; String.valueOf then yields the text "null" in the detail list.
	 */
	private Integer goodCount;
	private String remark;
	/**
	 * Integer, so it is null until set and throws NullPointerException if unboxed unset.
	 */
	private Integer snManage; //是否SN管理
	public String getSkuCode() {
		return skuCode;
	}
	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}
	public String getSnCode() {
		return snCode;
	}
	public void setSnCode(String snCode) {
		this.snCode = snCode;
	}
	public int getCodeType() {
		return codeType;
	}
	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}
	public String getGoodName() {
		return goodName;
	}
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}
	public Integer getGoodCount() {
		return goodCount;
	}
	public void setGoodCount(Integer goodCount) {
		this.goodCount = goodCount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getSnManage() {
		return snManage;
	}
	public void setSnManage(Integer snManage) {
		this.snManage = snManage;
	}
	
}
