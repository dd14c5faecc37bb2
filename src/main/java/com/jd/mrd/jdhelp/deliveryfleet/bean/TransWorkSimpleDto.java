/*
 * Short view of one transport work: its code, begin time, vehicle, int status and required pickup
 * time, the begin and end province and city names, and its legs as TransWorkSimpleItemDto entries.
 * TransWorkSimpleDtoResponse pages these through the generic vos PageDto. The province and city
 * fields appear both here and on each item. The class does not derive the work-level values from
 * the item-level ones or the other way round, so each set is filled separately.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkSimpleDto implements Serializable {

	private String transWorkCode;
	private Date workBeginTime;
	private String vehicleNumber;
	/**
	 * A primitive int, 0 when absent.
	 */
	private int workStatus;
	private Date requirePickupTime;
	/**
	 * Each item has its own begin and end node and place names. The list is null when none were
	 * sent.
	 */
	private List<TransWorkSimpleItemDto> transWorkItems;
	private String beginProvinceName;
	private String beginCityName;
	private String endProvinceName;
	private String endCityName;

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public Date getWorkBeginTime() {
		return workBeginTime;
	}

	public void setWorkBeginTime(Date workBeginTime) {
		this.workBeginTime = workBeginTime;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public int getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}

	public Date getRequirePickupTime() {
		return requirePickupTime;
	}

	public void setRequirePickupTime(Date requirePickupTime) {
		this.requirePickupTime = requirePickupTime;
	}

	public List<TransWorkSimpleItemDto> getTransWorkItems() {
		return transWorkItems;
	}

	public void setTransWorkItems(List<TransWorkSimpleItemDto> transWorkItems) {
		this.transWorkItems = transWorkItems;
	}

	public String getBeginProvinceName() {
		return beginProvinceName;
	}

	public void setBeginProvinceName(String beginProvinceName) {
		this.beginProvinceName = beginProvinceName;
	}

	public String getBeginCityName() {
		return beginCityName;
	}

	public void setBeginCityName(String beginCityName) {
		this.beginCityName = beginCityName;
	}

	public String getEndProvinceName() {
		return endProvinceName;
	}

	public void setEndProvinceName(String endProvinceName) {
		this.endProvinceName = endProvinceName;
	}

	public String getEndCityName() {
		return endCityName;
	}

	public void setEndCityName(String endCityName) {
		this.endCityName = endCityName;
	}
}
