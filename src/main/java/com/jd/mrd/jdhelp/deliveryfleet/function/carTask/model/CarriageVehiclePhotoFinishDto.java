/*
 * Request body that reports photos for a vehicle job: driver code, job code, consignment bill code
 * and up to three photo URLs, each in its own field with a plain getter and setter.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarriageVehiclePhotoFinishDto implements Serializable {

	private String carrierDriverCode;
	private String vehicleJobCode;
	private String consignBillCode;
	/**
	 * Photo slots are fixed at three. There is no list, so a fourth photo would need a new field
	 * and accessor pair here.
	 */
	private String photo1Url;
	private String photo2Url;
	private String photo3Url;

	public String getCarrierDriverCode() {
		return carrierDriverCode;
	}

	public void setCarrierDriverCode(String carrierDriverCode) {
		this.carrierDriverCode = carrierDriverCode;
	}

	public String getVehicleJobCode() {
		return vehicleJobCode;
	}

	public void setVehicleJobCode(String vehicleJobCode) {
		this.vehicleJobCode = vehicleJobCode;
	}

	public String getConsignBillCode() {
		return consignBillCode;
	}

	public void setConsignBillCode(String consignBillCode) {
		this.consignBillCode = consignBillCode;
	}

	public String getPhoto1Url() {
		return photo1Url;
	}

	public void setPhoto1Url(String photo1Url) {
		this.photo1Url = photo1Url;
	}

	public String getPhoto2Url() {
		return photo2Url;
	}

	public void setPhoto2Url(String photo2Url) {
		this.photo2Url = photo2Url;
	}

	public String getPhoto3Url() {
		return photo3Url;
	}

	public void setPhoto3Url(String photo3Url) {
		this.photo3Url = photo3Url;
	}
}
