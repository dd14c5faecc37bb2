/*
 * Serializable data object for one transport bill, exchanged with the server as json. It holds the
 * bill code, its schedule bill code, the package codes under it, an operate time and a box count.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryTransbillDto implements Serializable {

	private String transbillCode;
	private String scheduleBillCode;
	/**
	 * Stays null until set, so readers must check it before iterating.
	 */
	private List<String> packageCodeList;
	private Date operateTime;
	/**
	 * Boxed Integer, so it is null when absent; unboxing it to int without a check throws.
	 */
	private Integer boxAmount;

	public String getTransbillCode() {
		return transbillCode;
	}

	public void setTransbillCode(String transbillCode) {
		this.transbillCode = transbillCode;
	}

	public String getScheduleBillCode() {
		return scheduleBillCode;
	}

	public void setScheduleBillCode(String scheduleBillCode) {
		this.scheduleBillCode = scheduleBillCode;
	}

	public List<String> getPackageCodeList() {
		return packageCodeList;
	}

	public void setPackageCodeList(List<String> packageCodeList) {
		this.packageCodeList = packageCodeList;
	}

	public Date getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Date operateTime) {
		this.operateTime = operateTime;
	}

	public Integer getBoxAmount() {
		return boxAmount;
	}

	public void setBoxAmount(Integer boxAmount) {
		this.boxAmount = boxAmount;
	}
}
