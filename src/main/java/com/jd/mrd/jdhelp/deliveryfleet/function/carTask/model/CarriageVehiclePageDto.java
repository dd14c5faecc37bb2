/*
 * Page wrapper holding only a result list of CarriageVehicleJobDto entries, which stays null until
 * set.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarriageVehiclePageDto implements Serializable {

	private List<CarriageVehicleJobDto> result;

	public List<CarriageVehicleJobDto> getResult() {
		return result;
	}

	public void setResult(List<CarriageVehicleJobDto> result) {
		this.result = result;
	}
}
