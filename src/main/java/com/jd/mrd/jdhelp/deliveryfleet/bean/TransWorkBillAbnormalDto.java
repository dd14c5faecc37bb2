package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

// generated-bean
public class TransWorkBillAbnormalDto implements Serializable {

	private String workBeginTime;
	private int workStatus;
	private String workEndTime;
	private String carrierName;
	private String vehicleNumber;
	private String realVehicleTypeName;
	private String carrierDriverName;
	private String abnormalLists;

	public String getWorkBeginTime() {
		return workBeginTime;
	}

	public void setWorkBeginTime(String workBeginTime) {
		this.workBeginTime = workBeginTime;
	}

	public int getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}

	public String getWorkEndTime() {
		return workEndTime;
	}

	public void setWorkEndTime(String workEndTime) {
		this.workEndTime = workEndTime;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public String getRealVehicleTypeName() {
		return realVehicleTypeName;
	}

	public void setRealVehicleTypeName(String realVehicleTypeName) {
		this.realVehicleTypeName = realVehicleTypeName;
	}

	public String getCarrierDriverName() {
		return carrierDriverName;
	}

	public void setCarrierDriverName(String carrierDriverName) {
		this.carrierDriverName = carrierDriverName;
	}

	public String getAbnormalLists() {
		return abnormalLists;
	}

	public void setAbnormalLists(String abnormalLists) {
		this.abnormalLists = abnormalLists;
	}
}
