/*
 * Serializable driver sign-in record: carrier, site, vehicle, position, a flag, a remark, the
 * driver's identity and contact, and the user who created it.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DriverSignDto implements Serializable {

	private String carrierCode;
	private String carrierName;
	private String siteCode;
	private String vehicleNumber;
	/**
	 * lat and lng are doubles that default to 0.0, so an unset position is sent as 0,0.
	 */
	private double lat;
	private double lng;
	/**
	 * An int, so it is sent as 0 when never set.
	 */
	private int desFlag;
	private String remark;
	private String driverName;
	private String driverMobile;
	private String driverIdCard;
	/**
	 * The creator pair uses the same names as the pair in CommitExceptionRequest.
	 */
	private String createUserCode;
	private String createUserName;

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

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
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

	public int getDesFlag() {
		return desFlag;
	}

	public void setDesFlag(int desFlag) {
		this.desFlag = desFlag;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverMobile() {
		return driverMobile;
	}

	public void setDriverMobile(String driverMobile) {
		this.driverMobile = driverMobile;
	}

	public String getDriverIdCard() {
		return driverIdCard;
	}

	public void setDriverIdCard(String driverIdCard) {
		this.driverIdCard = driverIdCard;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}
}
