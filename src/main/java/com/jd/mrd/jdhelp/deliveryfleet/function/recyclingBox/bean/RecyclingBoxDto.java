/*
 * Serializable recycling box batch record exchanged with the server. It holds the batch code and
 * status, the times the driver and the sorting side recycled it, the store, the box count and box
 * codes, and the carrier and driver. It has only fields with getters and setters.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean;

import java.util.Date;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class RecyclingBoxDto implements Serializable {

	private String batchCode;
	/**
	 * A primitive int, so it reads 0 when the json omits it; the status values are server codes
	 * not defined here.
	 */
	private int recyclingStatus;
	/**
	 * Both recycling times stay null when the server sends none, so format them only after a null
	 * check.
	 */
	private Date driverRecyclingTime;
	private Date sortingRecyclingTime;
	private String storeName;
	/**
	 * The box count is held as a string, unlike the Integer boxAmount in DeliveryTransbillDto, so
	 * parse it before any arithmetic.
	 */
	private String boxAmount;
	/**
	 * Typed as ArrayList rather than List, so the setter needs an ArrayList, not just any List.
	 */
	private ArrayList<String> boxCodeList;
	private String carrierName;
	private String carrierDriverName;
	private String storeCode;
	/**
	 * Like recyclingStatus, a primitive that reads 0 when absent.
	 */
	private int carrierType;
	private String carrierDriverCode;

	public String getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}

	public int getRecyclingStatus() {
		return recyclingStatus;
	}

	public void setRecyclingStatus(int recyclingStatus) {
		this.recyclingStatus = recyclingStatus;
	}

	public Date getDriverRecyclingTime() {
		return driverRecyclingTime;
	}

	public void setDriverRecyclingTime(Date driverRecyclingTime) {
		this.driverRecyclingTime = driverRecyclingTime;
	}

	public Date getSortingRecyclingTime() {
		return sortingRecyclingTime;
	}

	public void setSortingRecyclingTime(Date sortingRecyclingTime) {
		this.sortingRecyclingTime = sortingRecyclingTime;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getBoxAmount() {
		return boxAmount;
	}

	public void setBoxAmount(String boxAmount) {
		this.boxAmount = boxAmount;
	}

	public ArrayList<String> getBoxCodeList() {
		return boxCodeList;
	}

	public void setBoxCodeList(ArrayList<String> boxCodeList) {
		this.boxCodeList = boxCodeList;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getCarrierDriverName() {
		return carrierDriverName;
	}

	public void setCarrierDriverName(String carrierDriverName) {
		this.carrierDriverName = carrierDriverName;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public String getCarrierDriverCode() {
		return carrierDriverCode;
	}

	public void setCarrierDriverCode(String carrierDriverCode) {
		this.carrierDriverCode = carrierDriverCode;
	}
}
