/*
 * Serializable detail of one transport task from the server. It holds the task code and per-item
 * details, plus the required pickup and delivery times beside the work begin and end times. It
 * also carries the carrier, vehicle, vehicle type and driver names, and the begin mileage.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkDetailDto implements Serializable {

	private String transWorkCode;
	/**
	 * One detail entry per task item; stays null when the json has no items.
	 */
	private List<TransWorkItemDetailDto> transWorkItems;
	private Date requirePickupTime;
	/**
	 * Like the other Date fields, stays null when absent, so format it only after a null check.
	 */
	private Date workBeginTime;
	private Date requireDeliveryTime;
	private Date workEndTime;
	private String carrierName;
	private String vehicleNumber;
	private String realVehicleTypeName;
	private String carrierDriverName;
	/**
	 * Kept as a string, matching the mileage strings sent in StartTaskRequestDto and
	 * FinishTaskRequestDto.
	 */
	private String workBeginMileage;

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public List<TransWorkItemDetailDto> getTransWorkItems() {
		return transWorkItems;
	}

	public void setTransWorkItems(List<TransWorkItemDetailDto> transWorkItems) {
		this.transWorkItems = transWorkItems;
	}

	public Date getRequirePickupTime() {
		return requirePickupTime;
	}

	public void setRequirePickupTime(Date requirePickupTime) {
		this.requirePickupTime = requirePickupTime;
	}

	public Date getWorkBeginTime() {
		return workBeginTime;
	}

	public void setWorkBeginTime(Date workBeginTime) {
		this.workBeginTime = workBeginTime;
	}

	public Date getRequireDeliveryTime() {
		return requireDeliveryTime;
	}

	public void setRequireDeliveryTime(Date requireDeliveryTime) {
		this.requireDeliveryTime = requireDeliveryTime;
	}

	public Date getWorkEndTime() {
		return workEndTime;
	}

	public void setWorkEndTime(Date workEndTime) {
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
