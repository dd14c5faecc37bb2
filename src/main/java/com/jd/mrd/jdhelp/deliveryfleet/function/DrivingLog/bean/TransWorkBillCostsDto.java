/*
 * A Serializable bean holding one transport work record together with its cost entries. It carries
 * the work status, start and end times and mileages, carrier and vehicle data, up to three driver
 * code/name pairs, the list of cost rows, an edit flag and a separate mileage value. It only has
 * getters and setters: nothing here validates values or derives one field from another.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and streams written with the old shape then fail to deserialize.
 * Serialization also needs costsList's runtime list class and its elements to be serializable.
 */
public class TransWorkBillCostsDto implements Serializable{
	private Integer workStatus;
	private Date workBeginTime;
	private Date workEndTime;
	private String carrierDriverCode;
	private String carrierDriverName;
	private String realVehicleTypeName;
	private String carrierName;
	private String transWorkCode;
	/**
	 * Both mileages are boxed Integers and may be null. Unboxing them in arithmetic, such as end
	 * minus begin, throws a NullPointerException when either one is unset.
	 */
	private Integer workBeginMileage;
	private Integer workEndMileage;
	private String carrierCode;
	private String vehicleNumber;
	private String carrierDriver2Code;
	private String carrierDriver2Name;
	private String carrierDriver3Code;
	private String carrierDriver3Name;
	/**
	 * The setter stores the caller's list and the getter returns that same list. Changes made
	 * through either one therefore show up in this object.
	 */
	private List<TransWorkCostDto> costsList;
	/**
	 * This is a primitive, so it reads false when never set. Its accessors are named getIsEditLog
	 * and setIsEditLog rather than the usual isEditLog form.
	 */
	private boolean isEditLog;
	/**
	 * This is a Double, kept apart from the Integer begin and end mileages. Nothing in this class
	 * computes it from them, so callers must set it themselves.
	 */
	private Double milage;

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public Integer getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(Integer workStatus) {
		this.workStatus = workStatus;
	}

	public Date getWorkBeginTime() {
		return workBeginTime;
	}

	public void setWorkBeginTime(Date workBeginTime) {
		this.workBeginTime = workBeginTime;
	}

	public Integer getWorkBeginMileage() {
		return workBeginMileage;
	}

	public void setWorkBeginMileage(Integer workBeginMileage) {
		this.workBeginMileage = workBeginMileage;
	}

	public Date getWorkEndTime() {
		return workEndTime;
	}

	public void setWorkEndTime(Date workEndTime) {
		this.workEndTime = workEndTime;
	}

	public Integer getWorkEndMileage() {
		return workEndMileage;
	}

	public void setWorkEndMileage(Integer workEndMileage) {
		this.workEndMileage = workEndMileage;
	}

	public String getCarrierCode() {
		return carrierCode;
	}

	public void setCarrierCode(String carrierCode) {
		this.carrierCode = carrierCode;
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

	public String getCarrierDriverCode() {
		return carrierDriverCode;
	}

	public void setCarrierDriverCode(String carrierDriverCode) {
		this.carrierDriverCode = carrierDriverCode;
	}

	public String getCarrierDriverName() {
		return carrierDriverName;
	}

	public void setCarrierDriverName(String carrierDriverName) {
		this.carrierDriverName = carrierDriverName;
	}

	public String getCarrierDriver2Code() {
		return carrierDriver2Code;
	}

	public void setCarrierDriver2Code(String carrierDriver2Code) {
		this.carrierDriver2Code = carrierDriver2Code;
	}

	public String getCarrierDriver2Name() {
		return carrierDriver2Name;
	}

	public void setCarrierDriver2Name(String carrierDriver2Name) {
		this.carrierDriver2Name = carrierDriver2Name;
	}

	public String getCarrierDriver3Code() {
		return carrierDriver3Code;
	}

	public void setCarrierDriver3Code(String carrierDriver3Code) {
		this.carrierDriver3Code = carrierDriver3Code;
	}

	public String getCarrierDriver3Name() {
		return carrierDriver3Name;
	}

	public void setCarrierDriver3Name(String carrierDriver3Name) {
		this.carrierDriver3Name = carrierDriver3Name;
	}

	public List<TransWorkCostDto> getCostsList() {
		return costsList;
	}

	public void setCostsList(List<TransWorkCostDto> costsList) {
		this.costsList = costsList;
	}

	public boolean getIsEditLog() {
		return isEditLog;
	}

	public void setIsEditLog(boolean isEditLog) {
		this.isEditLog = isEditLog;
	}

	public Double getMilage() {
		return milage;
	}

	public void setMilage(Double milage) {
		this.milage = milage;
	}


}
