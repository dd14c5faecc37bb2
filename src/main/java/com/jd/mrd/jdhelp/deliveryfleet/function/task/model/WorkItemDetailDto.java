package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

// generated-bean
public class WorkItemDetailDto implements Serializable {

	private String realBillCount;
	private String billCount;
	private String billName;
	private String purchaseBillCode;
	private String reserveBillCode;
	private String billCode;

	public String getRealBillCount() {
		return realBillCount;
	}

	public void setRealBillCount(String realBillCount) {
		this.realBillCount = realBillCount;
	}

	public String getBillCount() {
		return billCount;
	}

	public void setBillCount(String billCount) {
		this.billCount = billCount;
	}

	public String getBillName() {
		return billName;
	}

	public void setBillName(String billName) {
		this.billName = billName;
	}

	public String getPurchaseBillCode() {
		return purchaseBillCode;
	}

	public void setPurchaseBillCode(String purchaseBillCode) {
		this.purchaseBillCode = purchaseBillCode;
	}

	public String getReserveBillCode() {
		return reserveBillCode;
	}

	public void setReserveBillCode(String reserveBillCode) {
		this.reserveBillCode = reserveBillCode;
	}

	public String getBillCode() {
		return billCode;
	}

	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}
}
