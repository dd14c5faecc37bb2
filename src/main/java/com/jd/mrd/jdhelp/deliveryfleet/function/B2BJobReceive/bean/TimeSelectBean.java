package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;

// generated-bean
public class TimeSelectBean implements Serializable {

	public String dateStr;
	public String receiveBeginTime;
	public String receiveEndTime;

}
