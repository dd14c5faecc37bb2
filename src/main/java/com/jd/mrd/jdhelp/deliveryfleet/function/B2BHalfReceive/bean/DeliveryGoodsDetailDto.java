/*
 * Serializable data holder for one goods line of a waybill. It carries the waybill, SKU and SN
 * codes, an SN-management flag, name and delivery type. It also holds the delivered and rejected
 * amounts, and the rejection reason as both a code and a name. It has only plain getters and
 * setters, with no checks on values.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean;

import java.io.Serializable;

public class DeliveryGoodsDetailDto implements Serializable {
	
	private String transbillCode;//运单号
	private String skuCode;//商品编码
	private String snCode;//SN码
	/**
	 * The Integer fields stay null until set, so unboxing an unset amount or flag into an int
	 * throws NullPointerException.
	 */
	private Integer snManage; //是否SN管理
	private String goodsName;  //名称
	private Integer deliveryType; //交付方式
	/**
	 * Rejected and delivered amounts are separate fields; nothing here ties their sum to any
	 * total.
	 */
	private Integer rejectAmount; //拒收数量
	private Integer deliveryAmount; //妥投数量
	/**
	 * The reason code and name are set independently; nothing here keeps them consistent.
	 */
	private String rejectReasonCode; //拒收原因编码
	private String rejectReasonName; //拒收原因名称
	
	public String getTransbillCode() {
		return transbillCode;
	}
	public void setTransbillCode(String transbillCode) {
		this.transbillCode = transbillCode;
	}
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
	public Integer getSnManage() {
		return snManage;
	}
	public void setSnManage(Integer snManage) {
		this.snManage = snManage;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public Integer getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(Integer deliveryType) {
		this.deliveryType = deliveryType;
	}
	public Integer getRejectAmount() {
		return rejectAmount;
	}
	public void setRejectAmount(Integer rejectAmount) {
		this.rejectAmount = rejectAmount;
	}
	public Integer getDeliveryAmount() {
		return deliveryAmount;
	}
	public void setDeliveryAmount(Integer deliveryAmount) {
		this.deliveryAmount = deliveryAmount;
	}
	public String getRejectReasonCode() {
		return rejectReasonCode;
	}
	public void setRejectReasonCode(String rejectReasonCode) {
		this.rejectReasonCode = rejectReasonCode;
	}
	public String getRejectReasonName() {
		return rejectReasonName;
	}
	public void setRejectReasonName(String rejectReasonName) {
		this.rejectReasonName = rejectReasonName;
	} 
	

	
}
