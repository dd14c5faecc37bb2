/*
 * Request body for a send-car step. It holds the transport code, the batch, seal and handover
 * codes, the vehicle type and license, the load weight and volume, photo URLs, the send time and
 * position, the device type, cargo and pallet codes, an aging-goods flag, and the operator's code
 * and name. Callers fill it with setters and pass the whole object on. Nothing here validates the
 * fields or links them to each other.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class SendCarDto implements Serializable {

	private String transportCode;
	private List<String> batchCodeList;
	private String sealCode;
	/**
	 * The vehicle type here, and weight and volume below, are boxed types, so they can stay null
	 * when unknown, unlike the primitive coordinates and flags.
	 */
	private Integer realityVehicleTypeCode;
	private Double weight;
	private Double volume;
	private String handoverCode;
	private String carLicense;
	private List<String> sendCarPhotoUrlList;
	/**
	 * The send time is a string, not a Date, so the caller decides its format before setting it.
	 */
	private String sendCarTime;
	/**
	 * sendCarLat and sendCarLng are primitive doubles, so a position that was never set reads as
	 * 0.0, 0.0.
	 */
	private double sendCarLat;
	private double sendCarLng;
	private int deviceType;
	/**
	 * Declared as ArrayList, not List, so callers must pass an ArrayList instance here and for
	 * palletCodeList, unlike batchCodeList and sendCarPhotoUrlList.
	 */
	private ArrayList<String> carGoCodeList;
	private ArrayList<String> palletCodeList;
	/**
	 * An int flag that defaults to 0 when unset.
	 */
	private int agingGoodsFlag;
	private String userCode;
	private String username;
	private String vehicleDetailCode;

	public String getTransportCode() {
		return transportCode;
	}

	public void setTransportCode(String transportCode) {
		this.transportCode = transportCode;
	}

	public List<String> getBatchCodeList() {
		return batchCodeList;
	}

	public void setBatchCodeList(List<String> batchCodeList) {
		this.batchCodeList = batchCodeList;
	}

	public String getSealCode() {
		return sealCode;
	}

	public void setSealCode(String sealCode) {
		this.sealCode = sealCode;
	}

	public Integer getRealityVehicleTypeCode() {
		return realityVehicleTypeCode;
	}

	public void setRealityVehicleTypeCode(Integer realityVehicleTypeCode) {
		this.realityVehicleTypeCode = realityVehicleTypeCode;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Double getVolume() {
		return volume;
	}

	public void setVolume(Double volume) {
		this.volume = volume;
	}

	public String getHandoverCode() {
		return handoverCode;
	}

	public void setHandoverCode(String handoverCode) {
		this.handoverCode = handoverCode;
	}

	public String getCarLicense() {
		return carLicense;
	}

	public void setCarLicense(String carLicense) {
		this.carLicense = carLicense;
	}

	public List<String> getSendCarPhotoUrlList() {
		return sendCarPhotoUrlList;
	}

	public void setSendCarPhotoUrlList(List<String> sendCarPhotoUrlList) {
		this.sendCarPhotoUrlList = sendCarPhotoUrlList;
	}

	public String getSendCarTime() {
		return sendCarTime;
	}

	public void setSendCarTime(String sendCarTime) {
		this.sendCarTime = sendCarTime;
	}

	public double getSendCarLat() {
		return sendCarLat;
	}

	public void setSendCarLat(double sendCarLat) {
		this.sendCarLat = sendCarLat;
	}

	public double getSendCarLng() {
		return sendCarLng;
	}

	public void setSendCarLng(double sendCarLng) {
		this.sendCarLng = sendCarLng;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public ArrayList<String> getCarGoCodeList() {
		return carGoCodeList;
	}

	public void setCarGoCodeList(ArrayList<String> carGoCodeList) {
		this.carGoCodeList = carGoCodeList;
	}

	public ArrayList<String> getPalletCodeList() {
		return palletCodeList;
	}

	public void setPalletCodeList(ArrayList<String> palletCodeList) {
		this.palletCodeList = palletCodeList;
	}

	public int getAgingGoodsFlag() {
		return agingGoodsFlag;
	}

	public void setAgingGoodsFlag(int agingGoodsFlag) {
		this.agingGoodsFlag = agingGoodsFlag;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getVehicleDetailCode() {
		return vehicleDetailCode;
	}

	public void setVehicleDetailCode(String vehicleDetailCode) {
		this.vehicleDetailCode = vehicleDetailCode;
	}
}
