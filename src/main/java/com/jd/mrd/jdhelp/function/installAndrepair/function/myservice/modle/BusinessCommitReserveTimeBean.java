/*
 * Reply wrapper that adds the id and name of a confirmed time period, as two plain strings, to
 * BusinessBean; it has plain getters and setters and does not override toString.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;

/**
 * 确认预约时间
 **/

public class BusinessCommitReserveTimeBean  extends BusinessBean{
	private String confirmTimePeriodId;
	private String confirmTimePeriodName;

	public String getConfirmTimePeriodId() {
		return confirmTimePeriodId;
	}

	public String getConfirmTimePeriodName() {
		return confirmTimePeriodName;
	}

	public void setConfirmTimePeriodId(String confirmTimePeriodId) {
		this.confirmTimePeriodId = confirmTimePeriodId;
	}

	public void setConfirmTimePeriodName(String confirmTimePeriodName) {
		this.confirmTimePeriodName = confirmTimePeriodName;
	}
}
