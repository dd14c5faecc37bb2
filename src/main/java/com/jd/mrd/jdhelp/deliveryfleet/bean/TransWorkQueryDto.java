/*
 * Query filter for transport works by vehicle number, carrier type, driver code and a list of work
 * status values. It has the same three filter fields as GetExceptionListRequest and adds the
 * vehicle number.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkQueryDto implements Serializable {

	private String vehicleNumber;
	/**
	 * A primitive int, so leaving it unset gives 0, not null.
	 */
	private int carrierType;
	private String driverCode;
	private List<Integer> workStatusList;

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public String getDriverCode() {
		return driverCode;
	}

	public void setDriverCode(String driverCode) {
		this.driverCode = driverCode;
	}

	public List<Integer> getWorkStatusList() {
		return workStatusList;
	}

	public void setWorkStatusList(List<Integer> workStatusList) {
		this.workStatusList = workStatusList;
	}
}
