package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;
import java.util.List;

// generated-bean
public class TransWorkDetailDto implements Serializable {

	private String transWorkCode;
	private List transWorkItems;
	private String requirePickupTime;
	private String workBeginTime;
	private String requireDeliveryTime;
	private String workEndTime;
	private String carrierName;
	private String vehicleNumber;
	private String realVehicleTypeName;
	private String carrierDriverName;
	private String workBeginMileage;

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public List getTransWorkItems() {
		return transWorkItems;
	}

	public void setTransWorkItems(List transWorkItems) {
		this.transWorkItems = transWorkItems;
	}

	public String getRequirePickupTime() {
		return requirePickupTime;
	}

	public void setRequirePickupTime(String requirePickupTime) {
		this.requirePickupTime = requirePickupTime;
	}

	public String getWorkBeginTime() {
		return workBeginTime;
	}

	public void setWorkBeginTime(String workBeginTime) {
		this.workBeginTime = workBeginTime;
	}

	public String getRequireDeliveryTime() {
		return requireDeliveryTime;
	}

	public void setRequireDeliveryTime(String requireDeliveryTime) {
		this.requireDeliveryTime = requireDeliveryTime;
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

	public String getWorkBeginMileage() {
		return workBeginMileage;
	}

	public void setWorkBeginMileage(String workBeginMileage) {
		this.workBeginMileage = workBeginMileage;
	}
}
