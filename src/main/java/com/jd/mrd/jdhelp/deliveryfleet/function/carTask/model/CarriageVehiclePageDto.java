package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import java.io.Serializable;
import java.util.List;

// generated-bean
public class CarriageVehiclePageDto implements Serializable {

	private List<CarriageVehicleJobDto> result;

	public List<CarriageVehicleJobDto> getResult() {
		return result;
	}

	public void setResult(List<CarriageVehicleJobDto> result) {
		this.result = result;
	}
}
