/*
 * Describes one business bill as a row in a paged bill list. It holds sign-off picture links,
 * business sign and abnormal status codes each paired with display text, the bill type and number,
 * destination text, and a general status with its update, check and putaway times. Every member is
 * a plain field with a getter and setter. Codes and their descriptions are stored independently,
 * so a caller that changes a code must also set the matching text.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BusinessBillInfo implements Serializable {

	/**
	 * Pins the serialized form, which also carries the List and Date fields because the class
	 * implements Serializable.
	 */
	private static final long serialVersionUID = 1945396325322543134L;

	/**
	 * 商品签收图片
	 */
	private List<String> signPictureUrl;

	/**
	 * 状态，0、待审核，1、已审核，2、已上架，3、已选品，4、已打印支付码，5、 已签约待解约 -1、表示取消
	 */
	private Integer bizSign;

	/**
	 * 状态描述
	 */
	private String bizSignDesc;

	/**
	 * 异常状态、1：原单异常、2：换单，3：无异常
	 */
	private Integer abnormalStatus;

	/**
	 * 异常状态描述
	 */
	private String abnormalStatusDesc;

	/**
	 * 单据类型，如卡券代销、市场直采、租户进货
	 */
	private String businessBillType;

	/**
	 * 事业部单据号
	 */
	private String businessBill;

	/**
	 * 目的机构描述，也可能是服务站描述，根据业务动态产生
	 */
	private String destOrgDesc;

	/**
	 * 状态，详细信息见附录
	 */
	private Integer status;

	/**
	 * 状态描述
	 */
	private String statusDesc;

	/**
	 * 状态更新时间
	 */
	private Date statusUpdateTime;

	/**
	 * 
	 * [商家审核]路区通审核结果
	 * 
	 */
	private Date checkTime;

	/**
	 * [商家上架]：转运邮出库时间
	 */
	private Date putawayTime;

	public List<String> getSignPictureUrl() {
		return signPictureUrl;
	}

	/**
	 * Stores the list reference as given, not a copy, so later changes to the caller's list show
	 * up here; null stays null.
	 */
	public void setSignPictureUrl(List<String> signPictureUrl) {
		this.signPictureUrl = signPictureUrl;
	}

	public Integer getBizSign() {
		return bizSign;
	}

	public void setBizSign(Integer bizSign) {
		this.bizSign = bizSign;
	}

	public String getBizSignDesc() {
		return bizSignDesc;
	}

	public void setBizSignDesc(String bizSignDesc) {
		this.bizSignDesc = bizSignDesc;
	}

	public Integer getAbnormalStatus() {
		return abnormalStatus;
	}

	/**
	 * Accepts any Integer, including null and codes outside those listed on the field.
	 */
	public void setAbnormalStatus(Integer abnormalStatus) {
		this.abnormalStatus = abnormalStatus;
	}

	public String getAbnormalStatusDesc() {
		return abnormalStatusDesc;
	}

	public void setAbnormalStatusDesc(String abnormalStatusDesc) {
		this.abnormalStatusDesc = abnormalStatusDesc;
	}

	public String getBusinessBillType() {
		return businessBillType;
	}

	public void setBusinessBillType(String businessBillType) {
		this.businessBillType = businessBillType;
	}

	public String getBusinessBill() {
		return businessBill;
	}

	public void setBusinessBill(String businessBill) {
		this.businessBill = businessBill;
	}

	public String getDestOrgDesc() {
		return destOrgDesc;
	}

	public void setDestOrgDesc(String destOrgDesc) {
		this.destOrgDesc = destOrgDesc;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public Date getStatusUpdateTime() {
		return statusUpdateTime;
	}

	public void setStatusUpdateTime(Date statusUpdateTime) {
		this.statusUpdateTime = statusUpdateTime;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	/**
	 * checkTime and putawayTime are java.util.Date objects kept by reference, so mutating the Date
	 * that was passed in also changes this record.
	 */
	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public Date getPutawayTime() {
		return putawayTime;
	}

	public void setPutawayTime(Date putawayTime) {
		this.putawayTime = putawayTime;
	}

}
