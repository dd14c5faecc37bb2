/*
 * Carries what is reported when a dispatched vehicle reaches its destination: identifiers, arrival
 * time, odometer reading, operator, coordinates and photo URLs. Its getters and setters store and
 * return exactly what they are given, with no checks or conversion.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.util.Date;
import java.util.List;

/**
 * @Description: 到达目的地传递参数封装
 */
public class ArriveCarDto {
	/**
	 * A primitive int, so it reads 0 until set and can never be null, unlike the boxed fields
	 * below.
	 */
	private int deviceType;
	private String vehicleDetailCode;// 调度车辆ID
	private Long sendCarCode;
	private Date arriveCarTime; // 到达目的地点的时间
	private Double arriveMile;// 到达地点里程
	private String operateUserCode;
	private String operateUserName;
	/**
	 * Latitude and longitude are boxed Doubles and stay null until set; unboxing an unset one into
	 * a double throws NullPointerException.
	 */
	private Double arriveCarLat;
	private Double arriveCarLng;
	private List<String> arriveCarPhotoUrlList; // 到达目的地时上传的车辆照片

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getVehicleDetailCode() {
		return vehicleDetailCode;
	}

	public void setVehicleDetailCode(String vehicleDetailCode) {
		this.vehicleDetailCode = vehicleDetailCode;
	}

	public Long getSendCarCode() {
		return sendCarCode;
	}

	public void setSendCarCode(Long sendCarCode) {
		this.sendCarCode = sendCarCode;
	}

	public Date getArriveCarTime() {
		return arriveCarTime;
	}

	public void setArriveCarTime(Date arriveCarTime) {
		this.arriveCarTime = arriveCarTime;
	}

	public Double getArriveMile() {
		return arriveMile;
	}

	public void setArriveMile(Double arriveMile) {
		this.arriveMile = arriveMile;
	}

	public String getOperateUserCode() {
		return operateUserCode;
	}

	public void setOperateUserCode(String operateUserCode) {
		this.operateUserCode = operateUserCode;
	}

	public String getOperateUserName() {
		return operateUserName;
	}

	public void setOperateUserName(String operateUserName) {
		this.operateUserName = operateUserName;
	}

	public Double getArriveCarLat() {
		return arriveCarLat;
	}

	public void setArriveCarLat(Double arriveCarLat) {
		this.arriveCarLat = arriveCarLat;
	}

	public Double getArriveCarLng() {
		return arriveCarLng;
	}

	public void setArriveCarLng(Double arriveCarLng) {
		this.arriveCarLng = arriveCarLng;
	}

	public List<String> getArriveCarPhotoUrlList() {
		return arriveCarPhotoUrlList;
	}

	/**
	 * Stores the caller's list reference itself rather than a copy, so later changes to that list
	 * are seen through this object.
	 */
	public void setArriveCarPhotoUrlList(List<String> arriveCarPhotoUrlList) {
		this.arriveCarPhotoUrlList = arriveCarPhotoUrlList;
	}

}
