package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

// generated-bean
public class DeliveryRetryDto implements Serializable {

	public String carrierDriverCode;
	public String carrierType;
	public String transbillCode;
	public String deliveryJobCode;
	public String retryReasonCode;
	public String retryReasonName;
	public String operateTime;
	public String retryDeliveryTime;

}
