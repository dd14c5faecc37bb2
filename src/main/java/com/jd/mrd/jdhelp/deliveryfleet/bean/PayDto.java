package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

// generated-bean
public class PayDto implements Serializable {

	private int carrierType;
	private String carrierUserCode;

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public String getCarrierUserCode() {
		return carrierUserCode;
	}

	public void setCarrierUserCode(String carrierUserCode) {
		this.carrierUserCode = carrierUserCode;
	}
}
