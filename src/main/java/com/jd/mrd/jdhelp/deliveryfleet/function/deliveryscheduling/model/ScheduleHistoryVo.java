package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model;

import java.io.Serializable;

// generated-bean
public class ScheduleHistoryVo implements Serializable {

	public String scheduleType;
	public String scheduleOrderNum;
	public String schedulePackageNum;

}
