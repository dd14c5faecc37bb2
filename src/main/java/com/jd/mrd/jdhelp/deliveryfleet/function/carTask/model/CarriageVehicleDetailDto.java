/*
 * Describes one vehicle detail under a carriage task: vehicle and type, seal, the batch, pallet
 * and cargo code lists, weight and volume as strings, planned send and arrival times, start and
 * end nodes, a transport code and a numeric send-car code. Every field is private with a matching
 * getter and setter and no further logic.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import java.util.Date;
import java.util.ArrayList;
import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarriageVehicleDetailDto implements Serializable {

	private String vehicleDetailCode;
	private String vehicleNumber;
	/**
	 * Declared as List, while the pallet and cargo lists below are declared as ArrayList, so their
	 * setters need an ArrayList argument.
	 */
	private List<String> batchCodeList;
	private String sealCode;
	private String vehicleTypeName;
	/**
	 * Weight and volume are kept as text, so any arithmetic needs parsing first; the class does no
	 * conversion.
	 */
	private String weight;
	private String volume;
	/**
	 * Both planned times are java.util.Date and may be null when absent.
	 */
	private Date standardSendCarTime;
	private Date standardArriveCarTime;
	private String beginNodeName;
	private String endNodeName;
	private ArrayList<String> palletCodeList;
	private ArrayList<String> carGoCodeList;
	private String transportCode;
	/**
	 * Boxed Long, so an absent value is null rather than 0; compare values with equals, not ==.
	 */
	private Long sendCarCode;

	public String getVehicleDetailCode() {
		return vehicleDetailCode;
	}

	public void setVehicleDetailCode(String vehicleDetailCode) {
		this.vehicleDetailCode = vehicleDetailCode;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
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

	public String getVehicleTypeName() {
		return vehicleTypeName;
	}

	public void setVehicleTypeName(String vehicleTypeName) {
		this.vehicleTypeName = vehicleTypeName;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public Date getStandardSendCarTime() {
		return standardSendCarTime;
	}

	public void setStandardSendCarTime(Date standardSendCarTime) {
		this.standardSendCarTime = standardSendCarTime;
	}

	public Date getStandardArriveCarTime() {
		return standardArriveCarTime;
	}

	public void setStandardArriveCarTime(Date standardArriveCarTime) {
		this.standardArriveCarTime = standardArriveCarTime;
	}

	public String getBeginNodeName() {
		return beginNodeName;
	}

	public void setBeginNodeName(String beginNodeName) {
		this.beginNodeName = beginNodeName;
	}

	public String getEndNodeName() {
		return endNodeName;
	}

	public void setEndNodeName(String endNodeName) {
		this.endNodeName = endNodeName;
	}

	public ArrayList<String> getPalletCodeList() {
		return palletCodeList;
	}

	public void setPalletCodeList(ArrayList<String> palletCodeList) {
		this.palletCodeList = palletCodeList;
	}

	public ArrayList<String> getCarGoCodeList() {
		return carGoCodeList;
	}

	public void setCarGoCodeList(ArrayList<String> carGoCodeList) {
		this.carGoCodeList = carGoCodeList;
	}

	public String getTransportCode() {
		return transportCode;
	}

	public void setTransportCode(String transportCode) {
		this.transportCode = transportCode;
	}

	/**
	 * Returns the boxed value as is; unboxing it to a long throws NullPointerException when it is
	 * unset.
	 */
	public Long getSendCarCode() {
		return sendCarCode;
	}

	public void setSendCarCode(Long sendCarCode) {
		this.sendCarCode = sendCarCode;
	}
}
