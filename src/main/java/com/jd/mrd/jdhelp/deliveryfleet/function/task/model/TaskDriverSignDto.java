/*
 * Serializable driver sign-in record for a task. It carries the driver code, carrier type,
 * operating site code, the task and task item codes, and the driver's position.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TaskDriverSignDto implements Serializable {

	private String driverCode;
	/**
	 * A primitive int, so it reads 0 when unset.
	 */
	private int carrierType;
	private String operateSiteCode;
	private String transWorkCode;
	/**
	 * Declared lng before lat, unlike the other position objects; json fields match by name, so
	 * the order has no effect.
	 */
	private double lng;
	private double lat;
	private String transWorkItemCode;

	public String getDriverCode() {
		return driverCode;
	}

	public void setDriverCode(String driverCode) {
		this.driverCode = driverCode;
	}

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public String getOperateSiteCode() {
		return operateSiteCode;
	}

	public void setOperateSiteCode(String operateSiteCode) {
		this.operateSiteCode = operateSiteCode;
	}

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getTransWorkItemCode() {
		return transWorkItemCode;
	}

	public void setTransWorkItemCode(String transWorkItemCode) {
		this.transWorkItemCode = transWorkItemCode;
	}
}
