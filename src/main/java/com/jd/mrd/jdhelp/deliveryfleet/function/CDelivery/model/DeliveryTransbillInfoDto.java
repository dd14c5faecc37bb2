/*
 * Pairs a transbill code with its package amount; DeliverySignBatchDto lists these in transbills.
 * The package amount is a primitive int, so it reads 0 when never set.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryTransbillInfoDto implements Serializable {

	private String transbillCode;
	private int packageAmount;

	public String getTransbillCode() {
		return transbillCode;
	}

	public void setTransbillCode(String transbillCode) {
		this.transbillCode = transbillCode;
	}

	public int getPackageAmount() {
		return packageAmount;
	}

	public void setPackageAmount(int packageAmount) {
		this.packageAmount = packageAmount;
	}
}
