/*
 * Serializable query sent to the server for a driver's history tasks. It carries the driver code,
 * carrier type and the work statuses to include.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class HistoryTransWorkQueryDto implements Serializable {

	private String driverCode;
	private int carrierType;
	/**
	 * Stays null until set; the status values are server codes not defined in this class.
	 */
	private List<Integer> workStatusList;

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

	public List<Integer> getWorkStatusList() {
		return workStatusList;
	}

	public void setWorkStatusList(List<Integer> workStatusList) {
		this.workStatusList = workStatusList;
	}
}
