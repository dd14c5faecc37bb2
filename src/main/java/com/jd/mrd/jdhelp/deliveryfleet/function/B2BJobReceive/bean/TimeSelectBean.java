package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;
import java.util.Date;

// generated-bean
public class TimeSelectBean implements Serializable {

	public String dateStr;
	public Date receiveBeginTime;
	public Date receiveEndTime;

}
