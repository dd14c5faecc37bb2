/*
 * Serializable input for putting a courier on duty: operator id and name, phone number and current
 * site number, with the two strings defaulting to empty and the two numbers to zero.
 */
package com.jd.mrd.jdhelp.function.pickup.model;

import java.io.Serializable;

/**
 * 快递员上岗接口入参
 * 
 */
public class CourierReq implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 操作员编号 */
	private int operatorId;

	/** 操作员姓名 */
	private String operatorName = "";

	/** 手机号 */
	private long phoneNum;

	/** 当前网点编号 */
	private String carrierNo = "";

	public String getCarrierNo() {
		return carrierNo;
	}

	public Integer getOperatorId() {
		return operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public Long getPhoneNum() {
		return phoneNum;
	}

	public void setCarrierNo(String carrierNo) {
		this.carrierNo = carrierNo;
	}

	/**
	 * Unboxes into an int field, so passing null throws NullPointerException; setPhoneNum behaves
	 * the same way with its long field.
	 */
	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setPhoneNum(Long phoneNum) {
		this.phoneNum = phoneNum;
	}
}
