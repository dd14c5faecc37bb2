/*
 * Batch sign-off for a delivery job, in which a driver signs several transbills at once, each with
 * its package amount. failCodes holds the codes reported as failing. Fields are private behind
 * plain accessors, and DeliverySignBatchDtoResponse returns one as its data.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliverySignBatchDto implements Serializable {

	private String carrierDriverCode;
	private int carrierType;
	/**
	 * Unlike DeliverySignDto, operateTime here is a String rather than a Date, so the caller
	 * supplies it already formatted.
	 */
	private String operateTime;
	/**
	 * Each entry pairs a transbill code with its package amount.
	 */
	private List<DeliveryTransbillInfoDto> transbills;
	private List<String> failCodes;
	private String deliveryJobCode;

	public String getCarrierDriverCode() {
		return carrierDriverCode;
	}

	public void setCarrierDriverCode(String carrierDriverCode) {
		this.carrierDriverCode = carrierDriverCode;
	}

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public List<DeliveryTransbillInfoDto> getTransbills() {
		return transbills;
	}

	public void setTransbills(List<DeliveryTransbillInfoDto> transbills) {
		this.transbills = transbills;
	}

	public List<String> getFailCodes() {
		return failCodes;
	}

	public void setFailCodes(List<String> failCodes) {
		this.failCodes = failCodes;
	}

	public String getDeliveryJobCode() {
		return deliveryJobCode;
	}

	public void setDeliveryJobCode(String deliveryJobCode) {
		this.deliveryJobCode = deliveryJobCode;
	}
}
