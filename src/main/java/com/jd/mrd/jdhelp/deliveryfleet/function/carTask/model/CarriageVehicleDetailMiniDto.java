package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarriageVehicleDetailMiniDto implements Serializable {

	public String CREATOR;
	private int jobStatus;
	private String vehicleDetailCode;
	private String beginNodeName;
	private String endNodeName;

	public int getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(int jobStatus) {
		this.jobStatus = jobStatus;
	}

	public String getVehicleDetailCode() {
		return vehicleDetailCode;
	}

	public void setVehicleDetailCode(String vehicleDetailCode) {
		this.vehicleDetailCode = vehicleDetailCode;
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
}
