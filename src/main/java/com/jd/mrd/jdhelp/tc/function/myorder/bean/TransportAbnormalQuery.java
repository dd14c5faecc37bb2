/*
 * Holder for transport-abnormality query inputs: source id and name, user pin, business bill with
 * its type, and an abnormal status filter. All fields start null, and the setters store values
 * unchanged without checks.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.bean;

public class TransportAbnormalQuery {
	private String sourceID;
	private String sourceName;
	private String pin ;
	private String businessBill;
	/**
	 * This is boxed like abnormalStatus, so an unset value stays null instead of 0, and unboxing
	 * it before it is set throws NullPointerException.
	 */
	private Integer businessBillType;
	private Integer abnormalStatus;
	public String getSourceID() {
		return sourceID;
	}
	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}
	public String getSourceName() {
		return sourceName;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public String getBusinessBill() {
		return businessBill;
	}
	public void setBusinessBill(String businessBill) {
		this.businessBill = businessBill;
	}
	public Integer getBusinessBillType() {
		return businessBillType;
	}
	public void setBusinessBillType(Integer businessBillType) {
		this.businessBillType = businessBillType;
	}
	public Integer getAbnormalStatus() {
		return abnormalStatus;
	}
	public void setAbnormalStatus(Integer abnormalStatus) {
		this.abnormalStatus = abnormalStatus;
	}
	
}
