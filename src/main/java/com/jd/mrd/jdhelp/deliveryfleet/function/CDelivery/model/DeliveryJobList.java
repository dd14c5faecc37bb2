package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

// generated-bean
public class DeliveryJobList implements Serializable {

	public String deliveryJobCode;
	public String createTime;
	public String beginNodeName;
	public String transbillAmount;
	public String packageAmount;
	public String deliveryTransbillDtos;

}
