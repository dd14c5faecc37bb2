package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.List;

// generated-bean
public class TransWorkSimpleDto implements Serializable {

	private String transWorkCode;
	private String workBeginTime;
	private String vehicleNumber;
	private int workStatus;
	private String requirePickupTime;
	private List<TransWorkSimpleItemDto> transWorkItems;
	private String beginProvinceName;
	private String beginCityName;
	private String endProvinceName;
	private String endCityName;

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public String getWorkBeginTime() {
		return workBeginTime;
	}

	public void setWorkBeginTime(String workBeginTime) {
		this.workBeginTime = workBeginTime;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public int getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}

	public String getRequirePickupTime() {
		return requirePickupTime;
	}

	public void setRequirePickupTime(String requirePickupTime) {
		this.requirePickupTime = requirePickupTime;
	}

	public List<TransWorkSimpleItemDto> getTransWorkItems() {
		return transWorkItems;
	}

	public void setTransWorkItems(List<TransWorkSimpleItemDto> transWorkItems) {
		this.transWorkItems = transWorkItems;
	}

	public String getBeginProvinceName() {
		return beginProvinceName;
	}

	public void setBeginProvinceName(String beginProvinceName) {
		this.beginProvinceName = beginProvinceName;
	}

	public String getBeginCityName() {
		return beginCityName;
	}

	public void setBeginCityName(String beginCityName) {
		this.beginCityName = beginCityName;
	}

	public String getEndProvinceName() {
		return endProvinceName;
	}

	public void setEndProvinceName(String endProvinceName) {
		this.endProvinceName = endProvinceName;
	}

	public String getEndCityName() {
		return endCityName;
	}

	public void setEndCityName(String endCityName) {
		this.endCityName = endCityName;
	}
}
