package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import java.io.Serializable;

// generated-bean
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
