package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model;

import java.io.Serializable;

// generated-bean
public class SchedulingRequestDto implements Serializable {

	public String carriagePlanCode;
	public String transbillCode;
	public int operateType;

}
