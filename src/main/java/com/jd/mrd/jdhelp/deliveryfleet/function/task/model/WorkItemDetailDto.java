/*
 * Describes one bill line of a work item: its name, three codes and two counts, each read and
 * written through plain accessors.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class WorkItemDetailDto implements Serializable {

	/**
	 * Both counts are Integer and may be null. Comparing realBillCount with billCount, or copying
	 * realBillCount into the int field of TransWorkItemDetailRealCountRequestDto, needs a null
	 * check to avoid NullPointerException on unboxing.
	 */
	private Integer realBillCount;
	private Integer billCount;
	private String billName;
	private String purchaseBillCode;
	private String reserveBillCode;
	private String billCode;

	public Integer getRealBillCount() {
		return realBillCount;
	}

	public void setRealBillCount(Integer realBillCount) {
		this.realBillCount = realBillCount;
	}

	public Integer getBillCount() {
		return billCount;
	}

	public void setBillCount(Integer billCount) {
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
