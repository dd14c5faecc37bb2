/*
 * Summary of one transport work bill with its abnormal events. It holds begin and end times, an
 * int work status, the carrier, vehicle number, vehicle type name and driver name, and a list of
 * TransWorkAbnormalDto entries. TransWorkBillAbnormalDtoResponse carries one of these as its data.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkBillAbnormalDto implements Serializable {

	private Date workBeginTime;
	/**
	 * A primitive int placed between two Date fields. An absent status reads as 0.
	 */
	private int workStatus;
	/**
	 * A Date that stays null when no end time is sent.
	 */
	private Date workEndTime;
	private String carrierName;
	private String vehicleNumber;
	private String realVehicleTypeName;
	private String carrierDriverName;
	/**
	 * Null when none are sent. Each entry carries its own time, delay and photos.
	 */
	private List<TransWorkAbnormalDto> abnormalLists;

	public Date getWorkBeginTime() {
		return workBeginTime;
	}

	public void setWorkBeginTime(Date workBeginTime) {
		this.workBeginTime = workBeginTime;
	}

	public int getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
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

	public List<TransWorkAbnormalDto> getAbnormalLists() {
		return abnormalLists;
	}

	public void setAbnormalLists(List<TransWorkAbnormalDto> abnormalLists) {
		this.abnormalLists = abnormalLists;
	}
}
