package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

// generated-bean
public class DeliveryJobDetail implements Serializable {

	public String workStatus;
	public String deliveryResult;
	public String transbillCode;
	public boolean isCheck;
	public String packageAmount;

}
