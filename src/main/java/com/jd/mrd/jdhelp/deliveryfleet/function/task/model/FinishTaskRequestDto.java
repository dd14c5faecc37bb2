/*
 * Serializable request to finish a transport task. It carries the carrier type, the driver's
 * position, the mileage reading, the task code and the driver code.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class FinishTaskRequestDto implements Serializable {

	private int carrierType;
	/**
	 * Primitive doubles, so an unset position goes out as 0.0.
	 */
	private double lat;
	private double lng;
	/**
	 * Mileage is a string, as in StartTaskRequestDto, so no number format is enforced here.
	 */
	private String mileage;
	private String transWorkCode;
	private String carrierDriverCode;

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public String getCarrierDriverCode() {
		return carrierDriverCode;
	}

	public void setCarrierDriverCode(String carrierDriverCode) {
		this.carrierDriverCode = carrierDriverCode;
	}
}
