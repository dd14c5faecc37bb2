package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

// generated-bean
public class DeliverySignDto implements Serializable {

	public String carrierDriverCode;
	public String carrierType;
	public String transbillCode;
	public String deliveryJobCode;
	public String operateTime;
	public String photoList;

}
