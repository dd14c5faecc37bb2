/*
 * Carries a real bill count for one bill of a work item, together with the operator and the time
 * of the operation. Fields are set and read through plain accessors with no checks.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkItemDetailRealCountRequestDto implements Serializable {

	private String transWorkItemCode;
	/**
	 * These are primitive ints, unlike the Integer counts in WorkItemDetailDto. A request whose
	 * billType or realBillCount is never set holds 0, not null, so 0 cannot be told apart from a
	 * missing value.
	 */
	private int billType;
	private Date operateTime;
	private String reserveBillCode;
	/**
	 * The bill code fields mirror those of WorkItemDetailDto, so a detail row's codes can be
	 * copied here one to one.
	 */
	private String purchaseBillCode;
	private String billName;
	private String billCode;
	private int realBillCount;
	private String operateUserCode;

	public String getTransWorkItemCode() {
		return transWorkItemCode;
	}

	public void setTransWorkItemCode(String transWorkItemCode) {
		this.transWorkItemCode = transWorkItemCode;
	}

	public int getBillType() {
		return billType;
	}

	public void setBillType(int billType) {
		this.billType = billType;
	}

	public Date getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Date operateTime) {
		this.operateTime = operateTime;
	}

	public String getReserveBillCode() {
		return reserveBillCode;
	}

	public void setReserveBillCode(String reserveBillCode) {
		this.reserveBillCode = reserveBillCode;
	}

	public String getPurchaseBillCode() {
		return purchaseBillCode;
	}

	public void setPurchaseBillCode(String purchaseBillCode) {
		this.purchaseBillCode = purchaseBillCode;
	}

	public String getBillName() {
		return billName;
	}

	public void setBillName(String billName) {
		this.billName = billName;
	}

	public String getBillCode() {
		return billCode;
	}

	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}

	public int getRealBillCount() {
		return realBillCount;
	}

	public void setRealBillCount(int realBillCount) {
		this.realBillCount = realBillCount;
	}

	public String getOperateUserCode() {
		return operateUserCode;
	}

	public void setOperateUserCode(String operateUserCode) {
		this.operateUserCode = operateUserCode;
	}
}
