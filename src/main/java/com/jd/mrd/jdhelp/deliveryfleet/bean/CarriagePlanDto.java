/*
 * Serializable data object for one carriage plan as the server sends it: its bills, status, codes,
 * start site and parking slot, planned send time, driver and counts.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.util.Date;
import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarriagePlanDto implements Serializable {

	/**
	 * Each bill carries its own package list, which PackageInBillAdapter reads to list the bill's
	 * packages.
	 */
	private List<BillInCarriagePlanDto> orderInPlanList;
	private String statusName;
	private String carriagePlanCode;
	/**
	 * An int, so it reads 0 when the json omits it. statusName carries the matching display text.
	 */
	private int status;
	private String scheduleBillCode;
	/**
	 * An Integer, unlike status and carrierType, so it stays null when absent and needs a null
	 * check before unboxing.
	 */
	private Integer storageFlag;
	private String beginSiteName;
	private Date planSendCarTime;
	private String beginParkingSpaceNum;
	private String driverCode;
	/**
	 * orderNum and packageNum are strings, so they must be parsed before any arithmetic.
	 */
	private String orderNum;
	private String packageNum;
	/**
	 * An int that defaults to 0 when missing. The same field also appears on CarrierDriverDto and
	 * CommitExceptionRequest.
	 */
	private int carrierType;

	public List<BillInCarriagePlanDto> getOrderInPlanList() {
		return orderInPlanList;
	}

	public void setOrderInPlanList(List<BillInCarriagePlanDto> orderInPlanList) {
		this.orderInPlanList = orderInPlanList;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getCarriagePlanCode() {
		return carriagePlanCode;
	}

	public void setCarriagePlanCode(String carriagePlanCode) {
		this.carriagePlanCode = carriagePlanCode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getScheduleBillCode() {
		return scheduleBillCode;
	}

	public void setScheduleBillCode(String scheduleBillCode) {
		this.scheduleBillCode = scheduleBillCode;
	}

	public Integer getStorageFlag() {
		return storageFlag;
	}

	public void setStorageFlag(Integer storageFlag) {
		this.storageFlag = storageFlag;
	}

	public String getBeginSiteName() {
		return beginSiteName;
	}

	public void setBeginSiteName(String beginSiteName) {
		this.beginSiteName = beginSiteName;
	}

	public Date getPlanSendCarTime() {
		return planSendCarTime;
	}

	public void setPlanSendCarTime(Date planSendCarTime) {
		this.planSendCarTime = planSendCarTime;
	}

	public String getBeginParkingSpaceNum() {
		return beginParkingSpaceNum;
	}

	public void setBeginParkingSpaceNum(String beginParkingSpaceNum) {
		this.beginParkingSpaceNum = beginParkingSpaceNum;
	}

	public String getDriverCode() {
		return driverCode;
	}

	public void setDriverCode(String driverCode) {
		this.driverCode = driverCode;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getPackageNum() {
		return packageNum;
	}

	public void setPackageNum(String packageNum) {
		this.packageNum = packageNum;
	}

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}
}
