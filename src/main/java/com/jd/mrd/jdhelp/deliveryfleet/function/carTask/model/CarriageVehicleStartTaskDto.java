/*
 * Request body to start a vehicle job, naming the job code, the vehicle number and the driver
 * code. Each sits behind a plain getter and setter with no validation, so null or empty values
 * pass through to whatever sends the request.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarriageVehicleStartTaskDto implements Serializable {

	private String vehicleJobCode;
	private String vehicleNumber;
	private String carrierDriverCode;

	public String getVehicleJobCode() {
		return vehicleJobCode;
	}

	public void setVehicleJobCode(String vehicleJobCode) {
		this.vehicleJobCode = vehicleJobCode;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public String getCarrierDriverCode() {
		return carrierDriverCode;
	}

	public void setCarrierDriverCode(String carrierDriverCode) {
		this.carrierDriverCode = carrierDriverCode;
	}
}
