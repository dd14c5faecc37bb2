/*
 * Holds one row of delivery transport-sheet data: the business bill and transport sheet codes, the
 * fromTc and addr text, the status update time, and the summed box count, weight and volume as
 * Integers. It is the element type of the page list in DeliveryTransportSheetResponse.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import java.util.Date;

public class DeliveryTransportSheet {
	private String businessBill;
	private String transportSheetCode;
	private String fromTc;
	private String addr;
	private Date statusUpdateTime;
	/**
	 * The three totals are boxed, so null is allowed and is distinct from zero; no unit is
	 * recorded for weight or volume.
	 */
	private Integer sumBoxCount;
	private Integer sumWeight;
	private Integer sumVolume;

	
	public String getBusinessBill() {
		return businessBill;
	}

	public void setBusinessBill(String businessBill) {
		this.businessBill = businessBill;
	}

	public String getTransportSheetCode() {
		return transportSheetCode;
	}

	public void setTransportSheetCode(String transportSheetCode) {
		this.transportSheetCode = transportSheetCode;
	}

	public String getFromTc() {
		return fromTc;
	}

	public void setFromTc(String fromTc) {
		this.fromTc = fromTc;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public Date getStatusUpdateTime() {
		return statusUpdateTime;
	}

	/**
	 * Keeps the Date reference that is passed in.
	 */
	public void setStatusUpdateTime(Date statusUpdateTime) {
		this.statusUpdateTime = statusUpdateTime;
	}

	public Integer getSumBoxCount() {
		return sumBoxCount;
	}

	public void setSumBoxCount(Integer sumBoxCount) {
		this.sumBoxCount = sumBoxCount;
	}

	public Integer getSumWeight() {
		return sumWeight;
	}

	public void setSumWeight(Integer sumWeight) {
		this.sumWeight = sumWeight;
	}

	public Integer getSumVolume() {
		return sumVolume;
	}

	public void setSumVolume(Integer sumVolume) {
		this.sumVolume = sumVolume;
	}

}
