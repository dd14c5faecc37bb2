package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;
import java.util.List;

// generated-bean
public class DeliverySignBatchDto implements Serializable {

	private String carrierDriverCode;
	private int carrierType;
	private String operateTime;
	private List<DeliveryTransbillInfoDto> transbills;
	private List failCodes;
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

	public List getFailCodes() {
		return failCodes;
	}

	public void setFailCodes(List failCodes) {
		this.failCodes = failCodes;
	}

	public String getDeliveryJobCode() {
		return deliveryJobCode;
	}

	public void setDeliveryJobCode(String deliveryJobCode) {
		this.deliveryJobCode = deliveryJobCode;
	}
}
