package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class WorkItemDetailDto implements Serializable {

	private int realBillCount;
	private int billCount;
	private String billName;
	private String purchaseBillCode;
	private String reserveBillCode;
	private String billCode;

	public int getRealBillCount() {
		return realBillCount;
	}

	public void setRealBillCount(int realBillCount) {
		this.realBillCount = realBillCount;
	}

	public int getBillCount() {
		return billCount;
	}

	public void setBillCount(int billCount) {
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
