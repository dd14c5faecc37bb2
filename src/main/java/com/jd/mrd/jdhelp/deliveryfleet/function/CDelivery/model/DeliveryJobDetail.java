package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

// generated-bean
public class DeliveryJobDetail implements Serializable {

	public int workStatus;
	public int deliveryResult;
	public String transbillCode;
	public boolean isCheck;
	public int packageAmount;

}
