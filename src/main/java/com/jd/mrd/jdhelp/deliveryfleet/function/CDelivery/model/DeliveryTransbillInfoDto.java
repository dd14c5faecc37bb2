package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

// generated-bean
public class DeliveryTransbillInfoDto implements Serializable {

	private String transbillCode;
	private String packageAmount;

	public String getTransbillCode() {
		return transbillCode;
	}

	public void setTransbillCode(String transbillCode) {
		this.transbillCode = transbillCode;
	}

	public String getPackageAmount() {
		return packageAmount;
	}

	public void setPackageAmount(String packageAmount) {
		this.packageAmount = packageAmount;
	}
}
