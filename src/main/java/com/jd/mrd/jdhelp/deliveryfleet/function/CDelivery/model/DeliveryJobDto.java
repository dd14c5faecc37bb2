package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

// generated-bean
public class DeliveryJobDto implements Serializable {

	public String deliveryJobCode;
	public int workStatus;

}
